/*
 * Binds antifreeze order records into the shared policy row layout, writing a fixed type label,
 * the formatted creation time, the car number and the member phone; the motor oil adapter fills
 * the same layout from the same bean and differs only in that label.
 */
package mall.zgtc.com.smp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntifreezeOrderListBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;

public class AntifreezeOderAdapter extends BaseQuickAdapter<AntifreezeOrderListBean, BaseViewHolder> {

    public AntifreezeOderAdapter(List<AntifreezeOrderListBean> data) {
        super(R.layout.item_insurance_policy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AntifreezeOrderListBean item) {
        helper.setText(R.id.tv_type, "防冻液保单");
        helper.setText(R.id.tv_time, DataFormatUtils.getYMDHMS(item.getCreateTime()));
        helper.setText(R.id.tv_car_no, item.getCarNo());
        helper.setText(R.id.tv_phone, item.getMemberMobile());
    }
}
