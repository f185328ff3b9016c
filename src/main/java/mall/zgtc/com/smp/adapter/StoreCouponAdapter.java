/*
 * Shows a store's coupons with their state. Status 1 gets the active background and white text;
 * any other status gets a used background with light text. Statuses 2 and 3 also add a used or
 * expired stamp. The amount, threshold, name and expiry are filled the same way as in the coupon
 * selection list, and no taps are registered on the row's views.
 */
package mall.zgtc.com.smp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.prmine.CouponBean;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;

public class StoreCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public StoreCouponAdapter(List<CouponBean> data) {
        super(R.layout.item_store_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // mContext here is the context inherited from BaseQuickAdapter, since this class declares
        // no field of its own.
        LinearLayout llCoupon = helper.getView(R.id.ll_coupon);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Every branch recolours all four text views, so a reused row never keeps the previous
        // coupon's colours.
        if (item.getStatus() == 1) {
            //未使用
            llCoupon.setBackgroundResource(R.mipmap.coupon_bg_vaile);
            helper.setTextColor(R.id.tv_preferential_amount, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_condition, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_coupon_name, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_valid_time, mContext.getResources().getColor(R.color.white));
        } else {
            llCoupon.setBackgroundResource(R.mipmap.coupon_used_bg);
            helper.setTextColor(R.id.tv_preferential_amount, mContext.getResources().getColor(R.color.textLightColor));
            helper.setTextColor(R.id.tv_condition, mContext.getResources().getColor(R.color.textLightColor));
            helper.setTextColor(R.id.tv_coupon_name, mContext.getResources().getColor(R.color.textLightColor));
            helper.setTextColor(R.id.tv_valid_time, mContext.getResources().getColor(R.color.textLightColor));
        }

        // The stamp is hidden for every status except 2 and 3, including the active status 1.
        switch (item.getStatus()) {
            case 2:
                //已使用
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.coupon_used_icon);
                break;
            case 3:
                //已过期
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.coupon_epired_icon);
                break;
            default:
                //其他
                ivStatus.setVisibility(View.GONE);
                break;
        }

        TextView tvPreferentialAmount = helper.getView(R.id.tv_preferential_amount);
        // Type 1 shows the money times 10 as a rate, so 0.9 becomes 9 before formatting. Other
        // types show an amount after the ¥ sign.
        if (item.getCouponType() == 1) {
            tvPreferentialAmount.setText(NumberUtils.doubleOnePointStr(NumberUtils.doubleOnePoint(item.getCouponMoney() * 10)) + "折");
        } else {
            tvPreferentialAmount.setText("¥ " + NumberUtils.doubleTwoPointStr(item.getCouponMoney()));
        }

        // A term of -1 means no spending threshold; otherwise the term is shown as the minimum
        // spend.
        if (item.getCouponTerm() == -1) {
            //不限条件
            helper.setText(R.id.tv_condition, "不限使用条件");
        } else {
            helper.setText(R.id.tv_condition, "满 ¥ " + item.getCouponTerm() + "可用");
        }
        helper.setText(R.id.tv_coupon_name, item.getCouponName());

        if (item.getExpireTime() == 0) {
            //永久
            helper.setText(R.id.tv_valid_time, "有效期: 不限");
        } else {
            helper.setText(R.id.tv_valid_time, "有效期: " + DataFormatUtils.getYMD(item.getExpireTime()));
        }
    }
}
