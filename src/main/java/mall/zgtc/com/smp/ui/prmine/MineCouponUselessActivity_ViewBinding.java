/*
 * Connects MineCouponUselessActivity's three view fields to views in a layout by id; unbind clears
 * them and may run only once. It binds no click handlers, so unbind has no listener to detach.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class MineCouponUselessActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a repeated call throws.
   */
  private MineCouponUselessActivity target;

  @UiThread
  public MineCouponUselessActivity_ViewBinding(MineCouponUselessActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCouponUselessActivity_ViewBinding(MineCouponUselessActivity target, View source) {
    this.target = target;

    // Each lookup fails on a missing id or a wrong view type rather than leaving the field null;
    // the string only names the field in that failure.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvCoupon'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouponUselessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvCoupon = null;
    target.mSwipe = null;
  }
}
