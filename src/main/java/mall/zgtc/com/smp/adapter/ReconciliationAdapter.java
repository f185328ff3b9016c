/*
 * Lists settlement records per store with the settled amount behind a yuan sign, the formatted pay
 * time, and a status label whose text and color both come from the status code.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;

public class ReconciliationAdapter extends BaseQuickAdapter<ReconciliationBean, BaseViewHolder> {
    /**
     * Needed in convert to resolve the status colors from resources.
     */
    private Context mContext;

    public ReconciliationAdapter(Context context, List<ReconciliationBean> data) {

        super(R.layout.item_reconciliation, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReconciliationBean item) {
        helper.setText(R.id.tv_store_name, item.getStoreName());
        // The amount goes through NumberUtils.doubleTwoPointStr, the same formatter the other
        // settlement and price rows use.
        helper.setText(R.id.tv_money, "¥ " + NumberUtils.doubleTwoPointStr(item.getSettleMoney()));
        helper.setText(R.id.tv_time, DataFormatUtils.getYMDHMS(item.getPayTime()));
        // Codes 0, 5, 10, 15 and 20 map to not yet received, awaiting settlement, settling,
        // settled and failed, each with a color; 15 and 20 share the light text color. Any other
        // code sets nothing, so tv_status keeps the text and color from the layout or from a
        // previously bound row.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_status, "未确认收货");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.them_store_color));
                break;
            case 5:
                helper.setText(R.id.tv_status, "待结算");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.orange));
                break;
            case 10:
                helper.setText(R.id.tv_status, "结算中");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green));
                break;
            case 15:
                helper.setText(R.id.tv_status, "已结算");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.textLightColor));
                break;
            case 20://结算失败
                helper.setText(R.id.tv_status, "失败");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.textLightColor));
                break;
        }
    }
}
