/*
 * Connects MineCouponActivity's four view fields to views in a layout by id, and routes clicks on
 * the ll_unavailable row to onViewClicked. The constructor fills the fields and attaches the
 * listener; unbind reverses both and may run only once per binding.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class MineCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private MineCouponActivity target;

  /**
   * Kept only so that unbind can remove the click listener, because the listener's anonymous class
   * holds the activity.
   */
  private View viewLlUnavailable;

  @UiThread
  public MineCouponActivity_ViewBinding(MineCouponActivity target) {
    // With no explicit source, views are searched in the whole window, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCouponActivity_ViewBinding(final MineCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvCoupon'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // Every lookup is required: a missing id or a view of the wrong type fails here instead of
    // leaving a field null.
    view = Utils.findRequiredView(source, R.id.ll_unavailable, "field 'mLlUnavailable' and method 'onViewClicked'");
    target.mLlUnavailable = Utils.castView(view, R.id.ll_unavailable, "field 'mLlUnavailable'", LinearLayout.class);
    viewLlUnavailable = view;
    // Debouncing drops a rapid repeat tap, so a quick double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvCoupon = null;
    target.mSwipe = null;
    target.mLlUnavailable = null;

    // Detaching the listener drops its reference to the activity.
    viewLlUnavailable.setOnClickListener(null);
    viewLlUnavailable = null;
  }
}
