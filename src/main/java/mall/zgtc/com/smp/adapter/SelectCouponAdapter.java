/*
 * Binds each coupon in a selection list to its row: a use button shown only for available coupons,
 * the face value, the spending threshold, the name and the expiry. Taps on the use button are
 * reported through the adapter's child-click listener.
 */
package mall.zgtc.com.smp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.prmine.CouponBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;

public class SelectCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    public SelectCouponAdapter(List<CouponBean> data) {
        super(R.layout.item_select_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        TextView tvUse = helper.getView(R.id.tv_use);
        LinearLayout llCoupon = helper.getView(R.id.ll_coupon);
        // Unavailable coupons hide the button, so they cannot be picked from this row.
        if (item.isAvailable()) {
            tvUse.setVisibility(View.VISIBLE);
        } else {
            tvUse.setVisibility(View.GONE);
        }
        TextView tvPreferentialAmount = helper.getView(R.id.tv_preferential_amount);
        // Type 1 is a rate: the stored money is scaled by 10 before formatting, so 0.85 shows as
        // 8.5 followed by the discount suffix. Any other type is shown as a fixed amount after the
        // ¥ sign.
        if (item.getCouponType() == 1) {
            tvPreferentialAmount.setText(NumberUtils.doubleOnePointStr(NumberUtils.doubleOnePoint(item.getCouponMoney() * 10)) + "折");
        } else {
            tvPreferentialAmount.setText("¥ " + NumberUtils.doubleTwoPointStr(item.getCouponMoney()));
        }

        if (item.getCouponTerm() == -1) {
            //不限条件
            helper.setText(R.id.tv_condition, "不限使用条件");
        } else {
            helper.setText(R.id.tv_condition, "满 ¥ " + item.getCouponTerm() + "可用");
        }
        helper.setText(R.id.tv_coupon_name, item.getCouponName());

        // An expiry of 0 means no limit; any other value is formatted by DataFormatUtils.getYMD.
        if (item.getExpireTime() == 0) {
            //永久
            helper.setText(R.id.tv_valid_time, "有效期: 不限");
        } else {
            helper.setText(R.id.tv_valid_time, "有效期: " + DataFormatUtils.getYMD(item.getExpireTime()));
        }

        helper.addOnClickListener(R.id.tv_use);
    }
}
