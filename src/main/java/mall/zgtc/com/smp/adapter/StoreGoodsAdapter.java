/*
 * Renders catalogue goods with name, image, pack size, introduction and a price line that depends
 * on the member and store state kept in SPManger. The purchase price and a margin appear only when
 * both the member id and the store id are set (not -1) and the store status is 1. In every other
 * case a prompt string resource takes the price's place, while the retail price is shown in all
 * cases. Taps on the two add-to-cart views and on the price go to the child-click listener.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreGoodsIntroductionBean;
import mall.zgtc.com.smp.utils.ImagLoader;
import mall.zgtc.com.smp.utils.NumberUtils;

public class StoreGoodsAdapter extends BaseQuickAdapter<StoreGoodsIntroductionBean, BaseViewHolder> {
    private Context mContext;

    public StoreGoodsAdapter(Context mContext, List<StoreGoodsIntroductionBean> data) {
        super(R.layout.item_store_goods, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodsIntroductionBean item) {
        helper.setText(R.id.tv_goods_name, item.getName());
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        ImagLoader.loadImg(mContext, item.getUrl(), ivGoods);
        helper.setText(R.id.tv_buy_amount, item.getPurchaseMultiple() + item.getUnit() + "/件");
        helper.setText(R.id.tv_buy_multiple, "整件购买");
        helper.setText(R.id.tv_goods_ins, item.getIntroduce());

        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvSellPrice = helper.getView(R.id.tv_sell_price);
        // The checks run in order: no member first, then no store, then store status 1. Any other
        // status is treated as awaiting approval.
        if (SPManger.getMemberId() == -1) {
            tvPrice.setText(R.string.price_login);
            tvSellPrice.setText("零售价: ¥" + NumberUtils.doubleTwoPointStr(item.getRetailPrice()));
        } else if (SPManger.getStoreId() == -1) {
            tvPrice.setText(R.string.price_registered);
            tvSellPrice.setText("零售价: ¥" + NumberUtils.doubleTwoPointStr(item.getRetailPrice()));
        } else if (SPManger.getStoreStatus() == 1) {
            tvPrice.setText("¥ " + NumberUtils.doubleTwoPointStr(item.getPurchasePrice()));

            // Margin percent is (retail - purchase) / retail * 100, computed through NumberUtils.
            // For example, retail 10 and purchase 8 give 2 / 10 = 0.2, which is 20 before
            // formatting.
            double margin = NumberUtils.sub(item.getRetailPrice(),item.getPurchasePrice());
            double marginRate = NumberUtils.div(margin,item.getRetailPrice());
            double marginPercent = NumberUtils.mul(marginRate,100.0);
            tvSellPrice.setText("零售价: ¥" + NumberUtils.doubleTwoPointStr(item.getRetailPrice())+"  毛利率("+ NumberUtils.doubleTwoPointStr(marginPercent) +"% )");
        } else {
            tvPrice.setText(R.string.price_approval);
            tvSellPrice.setText("零售价: ¥" + NumberUtils.doubleTwoPointStr(item.getRetailPrice()));
        }

        helper.addOnClickListener(R.id.tv_add_car)
                .addOnClickListener(R.id.iv_add_car)
                .addOnClickListener(R.id.tv_price);
    }
}
