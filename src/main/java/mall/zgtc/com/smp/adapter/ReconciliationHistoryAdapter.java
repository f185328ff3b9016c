/*
 * Groups settlement history by year: each row shows the year and hosts an inner month list built
 * from that year's items, and tapping a month opens ReconciliationMonthActivity with that month's
 * date and month time as extras.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationHistoryBean;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationListHistoryBean;
import mall.zgtc.com.smp.ui.prmine.ReconciliationMonthActivity;

public class ReconciliationHistoryAdapter extends BaseQuickAdapter<ReconciliationListHistoryBean, BaseViewHolder> {

    private Context mContext;

    public ReconciliationHistoryAdapter(Context context, List<ReconciliationListHistoryBean> data) {
        super(R.layout.item_reconciliation_history, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ReconciliationListHistoryBean item) {

        helper.setText(R.id.tv_year, item.getYear());
        // Rebuilt on every bind so a recycled year row lists only the current year's months.
        ReconciliationMonthAdapter monthAdapter = new ReconciliationMonthAdapter(mContext, item.getSmpSettleItemDTOList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerView rvMonth = helper.getView(R.id.rv_month);
        rvMonth.setLayoutManager(layoutManager);
        rvMonth.setAdapter(monthAdapter);
        // The listener captures this row's item, which is why the parameter is final, and maps the
        // clicked position straight into the item's month list, so that index must match the list
        // given to the inner adapter above.
        monthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReconciliationHistoryBean monthBean = item.getSmpSettleItemDTOList().get(position);
                Intent monthIntent = new Intent(mContext, ReconciliationMonthActivity.class);
                monthIntent.putExtra("date", monthBean.getDatee());
                monthIntent.putExtra("monthTime", monthBean.getMonthTime());
                mContext.startActivity(monthIntent);
            }
        });

    }
}
