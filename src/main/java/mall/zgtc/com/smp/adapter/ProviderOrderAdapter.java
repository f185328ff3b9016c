/*
 * Lists supplier orders with store name, labelled pay time, order number and goods count, and
 * picks which action views show from the order status; taps on the send button go to the adapter's
 * child-click listener.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.providerorder.ProviderOrderBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;

public class ProviderOrderAdapter extends BaseQuickAdapter<ProviderOrderBean, BaseViewHolder> {

    private Context mContext;

    public ProviderOrderAdapter(Context context, List<ProviderOrderBean> data) {
        super(R.layout.item_provider_order, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProviderOrderBean item) {

        helper.setText(R.id.tv_store_name, item.getStoreName());
        helper.setText(R.id.tv_pay_time, "付款时间: " + DataFormatUtils.getYMDHMS(item.getPayTime()));
        helper.setText(R.id.tv_order_no, "单号: " + item.getOrderNo());
        helper.setText(R.id.tv_goods_amount, "商品数量: " + item.getGoodsNum());
        LinearLayout llOpe = helper.getView(R.id.ll_ope);
        TextView tvPrint = helper.getView(R.id.tv_print_order);
        TextView tvSend = helper.getView(R.id.tv_send);
        helper.addOnClickListener(R.id.tv_send);

        // Status 2 shows the operation bar and the send button; statuses 3 and 4 hide the bar; the
        // print button is hidden in both cases. Any other status leaves all three views as they
        // were, so a recycled row keeps the state set for its previous item.
        switch (item.getStatus()) {
            case 2:
                llOpe.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.VISIBLE);
                tvPrint.setVisibility(View.GONE);
                break;
            case 3:
            case 4:
                llOpe.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
                tvPrint.setVisibility(View.GONE);
                break;
        }
    }
}
