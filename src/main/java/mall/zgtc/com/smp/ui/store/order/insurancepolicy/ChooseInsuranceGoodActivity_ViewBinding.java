/*
 * Looks up the title bar and goods list views by id and stores them in the activity's fields;
 * unbind later sets those fields back to null.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ChooseInsuranceGoodActivity_ViewBinding implements Unbinder {
  private ChooseInsuranceGoodActivity target;

  @UiThread
  public ChooseInsuranceGoodActivity_ViewBinding(ChooseInsuranceGoodActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInsuranceGoodActivity_ViewBinding(ChooseInsuranceGoodActivity target,
      View source) {
    this.target = target;

    // Throws if the view is missing or not of the given type, and the quoted field name appears in
    // that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInsuranceGoodActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvGoods = null;
  }
}
