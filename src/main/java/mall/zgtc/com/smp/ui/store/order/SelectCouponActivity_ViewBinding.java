/*
 * Wires a SelectCouponActivity to its layout. The constructor looks up five views by id under a
 * root view and stores them in the activity's fields. It also routes taps on the no-use text to
 * the activity's onViewClicked. Every id must exist in the layout, because a missing view makes
 * the lookup throw with the quoted field description. unbind reverses all of this exactly once.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  private View tvNoUseView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * layout, and it can only run after the content view is set.
   */
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // The same view fills mTvNoUse and gets the listener. It is also kept in tvNoUseView, because
    // unbind clears the activity's field before detaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_no_use, "field 'mTvNoUse' and method 'onViewClicked'");
    target.mTvNoUse = Utils.castView(view, R.id.tv_no_use, "field 'mTvNoUse'", TextView.class);
    tvNoUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mRvSelectCoupon = Utils.findRequiredViewAsType(source, R.id.rv_select_coupon, "field 'mRvSelectCoupon'", RecyclerView.class);
    target.mTvTitleNoUse = Utils.findRequiredViewAsType(source, R.id.tv_title_no_use, "field 'mTvTitleNoUse'", TextView.class);
    target.mRvUnselectCoupon = Utils.findRequiredViewAsType(source, R.id.rv_unselect_coupon, "field 'mRvUnselectCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A second unbind call throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvNoUse = null;
    target.mRvSelectCoupon = null;
    target.mTvTitleNoUse = null;
    target.mRvUnselectCoupon = null;

    tvNoUseView.setOnClickListener(null);
    tvNoUseView = null;
  }
}
