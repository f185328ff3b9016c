/*
 * Binds the month reconciliation screen's views into the activity's fields and sends clicks from
 * six text views to the activity's single onViewClicked handler. The constructor looks up each
 * view by id under the source view. A missing id or a wrong view type throws right away, and the
 * message includes the description string. The six clickable views are also kept in this object's
 * own fields so unbind can remove their listeners. unbind clears the activity's fields and those
 * listeners, and it can run only once.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ReconciliationMonthActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the binding as already cleared, which
     * unbind checks before doing anything.
     */
    private ReconciliationMonthActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still reach these views to remove their
     * click listeners after the activity's references are nulled.
     */
    private View tvFilterView;
    private View tvWaitReceiveView;
    private View tvWaitSettleView;
    private View tvSettleView;
    private View tvCancelView;
    private View tvSureView;

    public ReconciliationMonthActivity_ViewBinding(ReconciliationMonthActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ReconciliationMonthActivity_ViewBinding(final ReconciliationMonthActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvDaySelect = Utils.findRequiredViewAsType(source, R.id.tv_day_select, "field 'mTvDaySelect'", TextView.class);
        // Reused for each clickable view; it holds the raw lookup result before it is cast and
        // stored.
        View view;
        // Unlike the plain fields, this view also needs a listener, so it is first found as a
        // plain View, then cast, and kept in tvFilterView.
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
        target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
        tvFilterView = view;
        // Debounced so rapid repeated taps are dropped; all six listeners forward to the same
        // onViewClicked, which gets the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'mTvWaitReceive' and method 'onViewClicked'");
        target.mTvWaitReceive = Utils.castView(view, R.id.tv_wait_receive, "field 'mTvWaitReceive'", TextView.class);
        tvWaitReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wait_settle, "field 'mTvWaitSettle' and method 'onViewClicked'");
        target.mTvWaitSettle = Utils.castView(view, R.id.tv_wait_settle, "field 'mTvWaitSettle'", TextView.class);
        tvWaitSettleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_settle, "field 'mTvSettle' and method 'onViewClicked'");
        target.mTvSettle = Utils.castView(view, R.id.tv_settle, "field 'mTvSettle'", TextView.class);
        tvSettleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The drawer layout and its left panel are bound last but only as fields, with no
        // listeners.
        target.mLeftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mLeftDrawer'", LinearLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        ReconciliationMonthActivity target = this.target;
        // A second unbind call fails here instead of dereferencing nulled fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call hits the guard above.
        this.target = null;

        target.mTitleBar = null;
        target.mTvDaySelect = null;
        target.mTvFilter = null;
        target.mTvTotal = null;
        target.mRvHistory = null;
        target.mSwipe = null;
        target.mEtKey = null;
        target.mTvWaitReceive = null;
        target.mTvWaitSettle = null;
        target.mTvSettle = null;
        target.mTvCancel = null;
        target.mTvSure = null;
        target.mLeftDrawer = null;
        target.mDrawerLayout = null;

        // Removing the listeners stops these views from keeping a listener that references the
        // activity after it is unbound.
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        tvWaitReceiveView.setOnClickListener(null);
        tvWaitReceiveView = null;
        tvWaitSettleView.setOnClickListener(null);
        tvWaitSettleView = null;
        tvSettleView.setOnClickListener(null);
        tvSettleView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
