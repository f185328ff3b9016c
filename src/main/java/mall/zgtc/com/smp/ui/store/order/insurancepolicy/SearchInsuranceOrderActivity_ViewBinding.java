/*
 * Connects SearchInsuranceOrderActivity's view fields to the layout views by id and sends
 * debounced clicks on the cancel text to onViewClicked. Each lookup is required, so a missing or
 * wrongly typed view fails while binding. unbind clears the fields and the listener.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class SearchInsuranceOrderActivity_ViewBinding implements Unbinder {
  private SearchInsuranceOrderActivity target;

  private View tvCancelView;

  @UiThread
  public SearchInsuranceOrderActivity_ViewBinding(SearchInsuranceOrderActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInsuranceOrderActivity_ViewBinding(final SearchInsuranceOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The cancel view is found once and then cast, so the same view gets both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // The view is kept so unbind can remove its listener after the target field is cleared.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchInsuranceOrderActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRvOrder = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
