/*
 * Attaches ShopCarFragment's refresh layout, amount and money texts, select-all views, pay bar,
 * title bar and cart list to its fields, and routes taps on three of them to the fragment. The
 * constructor must run on the inflated cart layout. unbind clears all twelve fields and the three
 * listeners, and the fragment must not use these views afterwards.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * Binds ShopCarFragment's views. tv_status, ll_select and tv_pay send their clicks to
 * onViewClicked(View), which tells them apart by id.
 */
public class ShopCarFragment_ViewBinding implements Unbinder {
    private ShopCarFragment target;

    /**
     * These three mirror the clickable views so unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    private View tvStatusView;

    private View llSelectView;

    private View tvPayView;

    public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped view long enough to cast it for the
        // field and attach the listener.
        View view;
        // Non-clickable views use findRequiredViewAsType, which throws at bind time if the id is
        // missing or the view has another type.
        target.mSwip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mSwip'", SwipeRefreshLayout.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'mTvStatus' and method 'onViewClicked'");
        target.mTvStatus = Utils.castView(view, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        tvStatusView = view;
        // All three listeners pass the tapped view, so onViewClicked must branch on its id; a new
        // clickable view needs a case there as well as a binding here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mLlSubMoney = Utils.findRequiredViewAsType(source, R.id.ll_sub_money, "field 'mLlSubMoney'", LinearLayout.class);
        // iv_select_all gets no listener here, so of the select-all views only ll_select calls
        // onViewClicked.
        target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_select, "field 'mLlSelect' and method 'onViewClicked'");
        target.mLlSelect = Utils.castView(view, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
        llSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTotalCar = Utils.findRequiredViewAsType(source, R.id.tv_total_car, "field 'mTvTotalCar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        tvPayView = view;
        // The debouncer drops a repeat tap arriving before clicks are re-enabled on the main
        // thread, so a quick double tap on pay runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRvShopCar = Utils.findRequiredViewAsType(source, R.id.rv_shop_car, "field 'mRvShopCar'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopCarFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected once the fragment's view is gone, even
        // while the fragment object lives on.
        target.mSwip = null;
        target.mTvAmount = null;
        target.mTvStatus = null;
        target.mTvMoney = null;
        target.mLlSubMoney = null;
        target.mIvSelectAll = null;
        target.mLlSelect = null;
        target.mTvTotalCar = null;
        target.mTvPay = null;
        target.mLlPay = null;
        target.mTitleBar = null;
        target.mRvShopCar = null;

        // Each anonymous listener holds the fragment, so clearing it stops a late tap from
        // reaching an unbound fragment.
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        llSelectView.setOnClickListener(null);
        llSelectView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
