/*
 * Shows an order's goods in the order-goods row layout with name, image and quantity, and, unlike
 * the plain order goods adapter, also a unit price formatted by NumberUtils.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.order.OrderGoodsBean;
import mall.zgtc.com.smp.utils.ImagLoader;
import mall.zgtc.com.smp.utils.NumberUtils;

public class OrderDetailsGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {
    private Context mContext;
    public OrderDetailsGoodsAdapter(Context context,List<OrderGoodsBean> data) {
        super(R.layout.item_order_goods,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        helper.setText(R.id.tv_goods_name,item.getGoodsName());
        LinearLayout llGoodPrice = helper.getView(R.id.ll_good_price);
        // The price block is made visible on every bind, so this adapter shows it whatever its
        // default state in the layout.
        llGoodPrice.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_goods_price, NumberUtils.doubleTwoPointStr(item.getGoodsPrice()));
        // The quantity is prefixed, so a buy amount of 3 shows "X 3".
        helper.setText(R.id.tv_goods_amount,"X "+item.getBuyAmount());
        ImagLoader.loadGoodsImg(mContext,item.getGoodsImgUrl(),ivGoods);
    }
}
