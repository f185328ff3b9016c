/*
 * Shows the goods of an order in the order-goods row layout with name, quantity as "X n" and an
 * image loaded via ImagLoader; the price block is not touched, so it stays as the layout defines
 * it.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.order.OrderGoodsBean;
import mall.zgtc.com.smp.utils.ImagLoader;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {

    /**
     * Context from the caller, used only for image loading.
     */
    private Context mContext;

    public OrderGoodsAdapter(Context context, List<OrderGoodsBean> data) {
        super(R.layout.item_order_goods, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_amount, "X " + item.getBuyAmount());
        ImagLoader.loadGoodsImg(mContext, item.getGoodsImgUrl(), ivGoods);
    }
}
