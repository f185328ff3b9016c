/*
 * Renders the service-station levels a user can choose from. Each row shows the deposit, a top-up
 * line only when the level's way is 0, a selection mark driven by the item's check flag, and a
 * size name with an approximate store range for levels 1 to 5.
 */
package mall.zgtc.com.smp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.servicelevel.ServiceLevelBean;
import mall.zgtc.com.smp.utils.NumberUtils;

public class ServiceLevelAdapter extends BaseQuickAdapter<ServiceLevelBean, BaseViewHolder> {
    public ServiceLevelAdapter(List<ServiceLevelBean> data) {
        super(R.layout.item_service_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceLevelBean item) {
        TextView tvSpread = helper.getView(R.id.tv_spread);
        // Way 0 shows the extra deposit to pay, taken from spread; every other way hides the line.
        // Both branches set visibility, so a reused row never keeps the previous item's state.
        if (item.getWay() == 0) {
            tvSpread.setVisibility(View.VISIBLE);
            tvSpread.setText("补缴保证金: ¥ " + NumberUtils.doubleTwoPointStr(item.getSpread()));
        } else {
            tvSpread.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_bond_money, "保证金: ¥" + NumberUtils.doubleTwoPointStr(item.getBondMoney()));
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvMineLevelAbility = helper.getView(R.id.tv_mine_level_ability);

        // Selection is read from the bean, so moving the mark means changing isCheck and
        // refreshing the row.
        if (item.isCheck()) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }
        TextView tvMineLevel = helper.getView(R.id.tv_mine_level);
        switch (item.getLevel()) {
            case 1:
                tvMineLevel.setText("微型服务站");
                tvMineLevelAbility.setText("(约服务0-5家门店)");
                break;
            case 2:
                tvMineLevel.setText("小型服务站");
                tvMineLevelAbility.setText("(约服务6-10家门店)");
                break;
            case 3:
                tvMineLevel.setText("中型服务站");
                tvMineLevelAbility.setText("(约服务11-15家门店)");
                break;
            case 4:
                tvMineLevel.setText("大型服务站");
                tvMineLevelAbility.setText("(约服务16-30家门店)");
                break;
            case 5:
                tvMineLevel.setText("特大型服务站");
                tvMineLevelAbility.setText("(约服务31-60家门店)");
                break;
            // Levels outside 1 to 5 leave both labels with whatever text the row already held.
            default:
                break;
        }
    }
}
