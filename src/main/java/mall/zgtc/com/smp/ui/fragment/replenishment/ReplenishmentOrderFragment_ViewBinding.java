/*
 * Binds ReplenishmentOrderFragment's RecyclerView and SwipeRefreshLayout from its layout by id and
 * clears both fields on unbind; no click handlers are attached.
 */
package mall.zgtc.com.smp.ui.fragment.replenishment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class ReplenishmentOrderFragment_ViewBinding implements Unbinder {
  private ReplenishmentOrderFragment target;

  public ReplenishmentOrderFragment_ViewBinding(ReplenishmentOrderFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the expected
    // class.
    target.mRvReplenishmentOrder = Utils.findRequiredViewAsType(source, R.id.rv_replenishment_order, "field 'mRvReplenishmentOrder'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReplenishmentOrderFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReplenishmentOrder = null;
    target.mSwipe = null;
  }
}
