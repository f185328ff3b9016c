/*
 * Shows one year's monthly settlement entries as rows of bill title, month time and total amount
 * behind a yuan sign; the year history adapter creates it per row and handles its item clicks.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationHistoryBean;
import mall.zgtc.com.smp.utils.NumberUtils;

public class ReconciliationMonthAdapter extends BaseQuickAdapter<ReconciliationHistoryBean, BaseViewHolder> {

    private Context mContext;

    public ReconciliationMonthAdapter(Context context, List<ReconciliationHistoryBean> data) {
        super(R.layout.item_reconciliation_month, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReconciliationHistoryBean item) {
        helper.setText(R.id.tv_title, item.getMonthBill());
        helper.setText(R.id.tv_time, item.getMonthTime());
        // Formatted by NumberUtils.doubleTwoPointStr like the other settlement amounts.
        helper.setText(R.id.tv_money, "¥ " + NumberUtils.doubleTwoPointStr(item.getTotalMoney()));
    }
}
