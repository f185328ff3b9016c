/*
 * Lists cart goods on the payment page with a rounded image, name, purchase price, pack spec and
 * quantity.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.shopcar.CarGoodsBean;
import mall.zgtc.com.smp.utils.ImagLoader;
import mall.zgtc.com.smp.utils.NumberUtils;

public class PayGoodsAdapter extends BaseQuickAdapter<CarGoodsBean, BaseViewHolder> {

    private Context mContext;
    public PayGoodsAdapter(Context context, List<CarGoodsBean> data) {
        super(R.layout.item_pay_goods, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarGoodsBean item) {
        ImageView imageView = helper.getView(R.id.iv_goods);
        // Uses the rounded-image loader, where the order goods adapters use the plain goods image
        // loader.
        ImagLoader.loadRoundedImage(mContext,item.getGoodsImgUrl(),imageView);
        helper.setText(R.id.tv_goods_name,item.getName());
        helper.setText(R.id.tv_goods_price, NumberUtils.doubleTwoPointStr(item.getPurchasePrice()));
        // The spec joins purchase multiple and unit before a fixed per-piece suffix; with a string
        // unit, a multiple of 4 and unit "L" give "4L/件".
        helper.setText(R.id.tv_spec,item.getPurchaseMultiple()+item.getUnit()+"/件");
        // The quantity uses a lowercase x, so an amount of 2 shows "x 2".
        helper.setText(R.id.tv_goods_amount,"x "+item.getBuyAmount());
    }
}
