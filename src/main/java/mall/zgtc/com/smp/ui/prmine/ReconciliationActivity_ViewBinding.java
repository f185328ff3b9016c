/*
 * Connects ReconciliationActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and routes clicks on nine views to onViewClicked. unbind
 * reverses this: it clears the fields and removes the listeners, so the views no longer reach the
 * activity. Between these two calls the binding keeps the target and the clickable views, and
 * unbind may run only once.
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

public class ReconciliationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ReconciliationActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them; the tv_edit view is held
   * only here, because the activity has no field for it.
   */
  private View llMothView;
  private View llDayView;
  private View tvFilterView;
  private View tvWaitReceiveView;
  private View tvWaitSettleView;
  private View tvSettleView;
  private View tvCancelView;
  private View tvSureView;
  private View tvEditView;

  public ReconciliationActivity_ViewBinding(ReconciliationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ReconciliationActivity_ViewBinding(final ReconciliationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type; the
    // description string names the field or method in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mViewMoth = Utils.findRequiredView(source, R.id.view_moth, "field 'mViewMoth'");
    // Views that are both fields and click targets are looked up once as a plain View and then
    // cast, so the field and the listener share one reference.
    view = Utils.findRequiredView(source, R.id.ll_moth, "field 'mLlMoth' and method 'onViewClicked'");
    target.mLlMoth = Utils.castView(view, R.id.ll_moth, "field 'mLlMoth'", LinearLayout.class);
    llMothView = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mViewDay = Utils.findRequiredView(source, R.id.view_day, "field 'mViewDay'");
    view = Utils.findRequiredView(source, R.id.ll_day, "field 'mLlDay' and method 'onViewClicked'");
    target.mLlDay = Utils.castView(view, R.id.ll_day, "field 'mLlDay'", LinearLayout.class);
    llDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDaySelect = Utils.findRequiredViewAsType(source, R.id.tv_day_select, "field 'mTvDaySelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'mTvFilter' and method 'onViewClicked'");
    target.mTvFilter = Utils.castView(view, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.mRvReconciliation = Utils.findRequiredViewAsType(source, R.id.rv_reconciliation, "field 'mRvReconciliation'", RecyclerView.class);
    target.mLeftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mLeftDrawer'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'mTvWaitReceive' and method 'onViewClicked'");
    target.mTvWaitReceive = Utils.castView(view, R.id.tv_wait_receive, "field 'mTvWaitReceive'", TextView.class);
    tvWaitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_settle, "field 'mTvWaitSettle' and method 'onViewClicked'");
    target.mTvWaitSettle = Utils.castView(view, R.id.tv_wait_settle, "field 'mTvWaitSettle'", TextView.class);
    tvWaitSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'mTvSettle' and method 'onViewClicked'");
    target.mTvSettle = Utils.castView(view, R.id.tv_settle, "field 'mTvSettle'", TextView.class);
    tvSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTypeTotal = Utils.findRequiredViewAsType(source, R.id.tv_type_total, "field 'mTvTypeTotal'", TextView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvSettleType = Utils.findRequiredViewAsType(source, R.id.tv_settle_type, "field 'mTvSettleType'", TextView.class);
    target.mLlTopLeft = Utils.findRequiredViewAsType(source, R.id.ll_top_left, "field 'mLlTopLeft'", LinearLayout.class);
    target.mLlTopRight = Utils.findRequiredViewAsType(source, R.id.ll_top_right, "field 'mLlTopRight'", LinearLayout.class);
    target.mTvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'mTvSettleTime'", TextView.class);
    // Only the click method is bound for this id, so no activity field is set, but a missing view
    // still throws.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second call throws
    // instead of clearing everything again.
    ReconciliationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even if the activity outlives its layout.
    target.mTitleBar = null;
    target.mTvMonth = null;
    target.mViewMoth = null;
    target.mLlMoth = null;
    target.mTvDay = null;
    target.mViewDay = null;
    target.mLlDay = null;
    target.mTvDaySelect = null;
    target.mTvFilter = null;
    target.mTvTotal = null;
    target.llChoose = null;
    target.mRvReconciliation = null;
    target.mLeftDrawer = null;
    target.mDrawerLayout = null;
    target.mEtKey = null;
    target.mTvWaitReceive = null;
    target.mTvWaitSettle = null;
    target.mTvSettle = null;
    target.mTvCancel = null;
    target.mTvSure = null;
    target.mTvTypeTotal = null;
    target.mSwipe = null;
    target.mTvAccount = null;
    target.mTvSettleType = null;
    target.mLlTopLeft = null;
    target.mLlTopRight = null;
    target.mTvSettleTime = null;

    // Each listener holds the target, so the listeners are removed before the binding drops its
    // own view references.
    llMothView.setOnClickListener(null);
    llMothView = null;
    llDayView.setOnClickListener(null);
    llDayView = null;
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
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
