/*
 * Binds order records of the antifreeze order bean type into the shared policy row layout with a
 * fixed motor oil type label, the formatted creation time, the car number and the member phone,
 * matching the antifreeze adapter except for that label.
 */
package mall.zgtc.com.smp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntifreezeOrderListBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;

public class MotorOilOderAdapter extends BaseQuickAdapter<AntifreezeOrderListBean, BaseViewHolder> {

    public MotorOilOderAdapter(List<AntifreezeOrderListBean> data) {
        super(R.layout.item_insurance_policy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AntifreezeOrderListBean item) {
        helper.setText(R.id.tv_type, "机油保单");
        helper.setText(R.id.tv_time, DataFormatUtils.getYMDHMS(item.getCreateTime()));
        helper.setText(R.id.tv_car_no, item.getCarNo());
        helper.setText(R.id.tv_phone, item.getMemberMobile());
    }
}
