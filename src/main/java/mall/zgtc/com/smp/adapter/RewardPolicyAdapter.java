/*
 * Lists reward policies with the formatted creation time, the name and a new-item marker shown
 * only when the policy's isNew flag is 1.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.prmine.RewardPolicyBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;

public class RewardPolicyAdapter extends BaseQuickAdapter<RewardPolicyBean, BaseViewHolder> {
    private Context mContext;

    public RewardPolicyAdapter(Context context, List<RewardPolicyBean> data) {
        super(R.layout.item_reward_policy, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardPolicyBean item) {

        helper.setText(R.id.tv_time, DataFormatUtils.getYMDHMS(item.getCreateTime()));
        helper.setText(R.id.tv_title, item.getName());

        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Only the value 1 counts as new; 0 or any other value hides the marker, and setting both
        // branches keeps a recycled row from showing a stale marker.
        if (item.getIsNew() == 1) {
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }
    }
}
