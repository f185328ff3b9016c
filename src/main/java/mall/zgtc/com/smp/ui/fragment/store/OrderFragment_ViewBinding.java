/*
 * Attaches OrderFragment's search text, tab strip and pager to its fields, and forwards taps on
 * the search text. unbind clears the three fields and the one listener, after which the fragment
 * must not touch these views.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import mall.zgtc.com.smp.R;

/**
 * Binds the search text, tab strip and pager of OrderFragment. Only the search text gets a click
 * listener, which calls the no-argument onViewClicked.
 */
public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    /**
     * Kept so unbind can still remove the listener after the fragment's mTvSearch has been nulled.
     */
    private View tvSearchView;

    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType looks up and casts in one call and fails at bind time if the id
        // is missing or the view is not a CommonTabLayout or ViewPager.
        target.mTabOrderStatus = Utils.findRequiredViewAsType(source, R.id.tab_order_status, "field 'mTabOrderStatus'", CommonTabLayout.class);
        target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mVpFragment'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSearch = null;
        target.mTabOrderStatus = null;
        target.mVpFragment = null;

        // Detaching the listener drops its hold on the fragment, captured as the final constructor
        // parameter.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
