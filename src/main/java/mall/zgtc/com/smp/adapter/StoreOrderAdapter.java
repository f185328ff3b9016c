/*
 * Fills one item_store_order row per OrderListBean in three parts: header texts, a nested vertical
 * list of the order's goods, and a block of label colour and action views chosen by status. Taps
 * on the action views are only enabled here; what each does is decided by the list's child-click
 * handler elsewhere. Rows are recycled, so each status branch that shows ll_ope sets the
 * visibility of all three action views again rather than trusting what a previous order left
 * behind.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.order.OrderListBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;

/**
 * Store orders with their goods. The status decides the label and which of iv_more, tv_bt1 and
 * tv_bt2 show, as the list's child-click handler expects: 1 pay / cancel, 3 logistics / confirm,
 * 4 logistics, 5 delete.
 */
public class StoreOrderAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    /**
     * Used for the goods layout manager, the nested adapter and every status colour lookup.
     */
    private Context mContext;

    /**
     * The data list goes straight to BaseQuickAdapter, which inflates item_store_order for each
     * entry and calls convert to fill it.
     */
    public StoreOrderAdapter(Context context, List<OrderListBean> data) {
        super(R.layout.item_store_order, data);
        this.mContext = context;
    }

    /**
     * Runs on every bind, recycled rows included, so anything set conditionally must be reset here
     * too.
     */
    @Override
    protected void convert(final BaseViewHolder helper, OrderListBean item) {
        helper.setText(R.id.tv_order_no, "订单号: " + item.getOrderNo());
        helper.setText(R.id.tv_order_time, DataFormatUtils.getYMDHMS(item.getCreateTime()));
        // With goodsNum 3 the text starts "共3件商品  实付: ¥ ", followed by payMoney as
        // NumberUtils.doubleTwoPointStr formats it.
        helper.setText(R.id.tv_order_total, "共" + item.getGoodsNum() + "件商品  实付: ¥ "
                + NumberUtils.doubleTwoPointStr(item.getPayMoney()));

        // A new layout manager and goods adapter are built on each bind, so a recycled row never
        // keeps the previous order's goods.
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(mContext, item.getMallOrderItems());
        // The goods rows would swallow taps, so a tap on them is passed on as a tap on the order
        // row, which opens the order details.
        orderGoodsAdapter.setOnItemClickListener((adapter, view, position) -> helper.itemView.performClick());
        rvGoods.setAdapter(orderGoodsAdapter);

        TextView tvStatus = helper.getView(R.id.tv_order_status);
        View llOpe = helper.getView(R.id.ll_ope);
        View ivMore = helper.getView(R.id.iv_more);
        TextView tvBt1 = helper.getView(R.id.tv_bt1);
        TextView tvBt2 = helper.getView(R.id.tv_bt2);
        // Any status outside 1 to 5 falls to default, which blanks the label and hides ll_ope but
        // leaves the label colour from the last binding.
        switch (item.getStatus()) {
            case 1:
                tvStatus.setText("待支付");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.orange));
                llOpe.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                tvBt1.setVisibility(View.GONE);
                tvBt2.setVisibility(View.VISIBLE);
                tvBt2.setText("去支付");
                break;
            // Only ll_ope is hidden here; the three action views keep whatever visibility this row
            // had before.
            case 2:
                tvStatus.setText("待发货");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.them_store_color));
                llOpe.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setText("待收货");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.them_store_color));
                llOpe.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.GONE);
                tvBt1.setVisibility(View.VISIBLE);
                tvBt2.setVisibility(View.VISIBLE);
                tvBt2.setText("确认收货");
                break;
            case 4:
                tvStatus.setText("已完成");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
                llOpe.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.GONE);
                tvBt1.setVisibility(View.VISIBLE);
                tvBt2.setVisibility(View.GONE);
                break;
            case 5:
                tvStatus.setText("已取消");
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.textLightColor));
                llOpe.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                tvBt1.setVisibility(View.GONE);
                tvBt2.setVisibility(View.GONE);
                break;
            default:
                tvStatus.setText("");
                llOpe.setVisibility(View.GONE);
                break;
        }
        // Registering the ids as child views routes their taps to the list's
        // OnItemChildClickListener, which tells them apart by view id.
        helper.addOnClickListener(R.id.iv_more)
                .addOnClickListener(R.id.tv_bt1)
                .addOnClickListener(R.id.tv_bt2);
    }
}
