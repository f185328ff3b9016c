/*
 * Lists replenishment orders with order number, creation time, total value, item count and a
 * status label whose text and color come from the status code; the context given at construction
 * resolves those colors.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.replenishment.ReplenishmentOrderBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;

public class ReplenishmentOrderAdapter extends BaseQuickAdapter<ReplenishmentOrderBean, BaseViewHolder> {
    /**
     * Used only to read the status colors from resources.
     */
    private Context mContext;

    public ReplenishmentOrderAdapter(Context context, List<ReplenishmentOrderBean> data) {
        super(R.layout.item_replenishment_order, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplenishmentOrderBean item) {
        helper.setText(R.id.tv_order_no, item.getOrderNo());
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        // A createTime of 0 counts as absent, and tv_time is then cleared, so a recycled row
        // shows no other order's time.
        if (item.getCreateTime() != 0) {
            helper.setText(R.id.tv_time, DataFormatUtils.getYMDHMS(item.getCreateTime()));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        // The total value goes through NumberUtils.doubleTwoPointStr behind a fixed label and a
        // yuan sign.
        helper.setText(R.id.tv_value, "总金额: ¥ " + NumberUtils.doubleTwoPointStr(item.getReplenishmentPrice()));
        // The count sits between fixed characters, so 3 goods show "共3件".
        helper.setText(R.id.tv_amount, "共" + item.getGoodsNo() + "件");
        // Codes 0 and 5 (awaiting shipment, awaiting receipt) use the theme store color, while 10
        // and 15 (completed, cancelled) use the normal text color; any other code leaves the
        // status view's text and color unchanged.
        switch (item.getStatus()) {
            case 0:
                tvOrderStatus.setText("待发货");
                tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.them_store_color));
                break;
            case 5:
                tvOrderStatus.setText("待收货");
                tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.them_store_color));
                break;
            case 10:
                tvOrderStatus.setText("已完成");
                tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
                break;
            case 15:
                tvOrderStatus.setText("已取消");
                tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.textColor));
                break;
        }
    }
}
