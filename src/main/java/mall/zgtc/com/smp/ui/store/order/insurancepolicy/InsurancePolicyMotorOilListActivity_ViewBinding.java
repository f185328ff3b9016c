/*
 * Looks up the motor-oil list screen's views by id, stores them in its fields, and routes clicks
 * on the create-order view to onViewClicked. unbind reverses both steps and may run only once per
 * instance.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class InsurancePolicyMotorOilListActivity_ViewBinding implements Unbinder {
  private InsurancePolicyMotorOilListActivity target;

  private View tvCreateOrderView;

  @UiThread
  public InsurancePolicyMotorOilListActivity_ViewBinding(
      InsurancePolicyMotorOilListActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsurancePolicyMotorOilListActivity_ViewBinding(
      final InsurancePolicyMotorOilListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the message
    // names the field it was meant for.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvUsefulAmount = Utils.findRequiredViewAsType(source, R.id.tv_useful_amount, "field 'mTvUsefulAmount'", TextView.class);
    target.mTvUsedAmount = Utils.findRequiredViewAsType(source, R.id.tv_used_amount, "field 'mTvUsedAmount'", TextView.class);
    // This view serves both as a field and as a click source, and it is kept in tvCreateOrderView
    // so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'mTvCreateOrder' and method 'onViewClicked'");
    target.mTvCreateOrder = Utils.castView(view, R.id.tv_create_order, "field 'mTvCreateOrder'", TextView.class);
    tvCreateOrderView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap opens at most one
    // create screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", TextView.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurancePolicyMotorOilListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvOrderType = null;
    target.mTvUsefulAmount = null;
    target.mTvUsedAmount = null;
    target.mTvCreateOrder = null;
    target.mEtSearch = null;
    target.mRvOrder = null;
    target.mSwipe = null;

    // The listener holds the activity, so it is removed before the reference is dropped.
    tvCreateOrderView.setOnClickListener(null);
    tvCreateOrderView = null;
  }
}
