/*
 * Lists stores with their coupons: each outer row shows a store name and hosts an inner vertical
 * list bound to a new StoreCouponAdapter over that store's coupon orders.
 */
package mall.zgtc.com.smp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.data.netdata.prmine.StoreCouponBean;

public class MineCouponAdapter extends BaseQuickAdapter<StoreCouponBean, BaseViewHolder> {

    private Context mContext;

    public MineCouponAdapter(Context context, List<StoreCouponBean> data) {
        super(R.layout.item_mine_coupon,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreCouponBean item) {
        RecyclerView rvCoupon = helper.getView(R.id.rv_mine_coupon);
        // A fresh inner adapter and layout manager are created on every bind, so a recycled row
        // always shows the current store's coupons.
        StoreCouponAdapter couponAdapter = new StoreCouponAdapter(item.getCouponOrders());
        helper.setText(R.id.tv_store_name,item.getStoreName());
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Leaves scrolling to the outer list instead of the nested one.
        rvCoupon.setNestedScrollingEnabled(false);
        rvCoupon.setAdapter(couponAdapter);
    }
}
