/*
 * Connects the replenishment search screen's views to its activity. The constructor looks up the
 * search box and goods list by id and stores them in the activity's fields. It also routes clicks
 * on the cancel view, debounced, to the activity's onViewClicked. unbind undoes this once, and a
 * second call throws.
 */
package mall.zgtc.com.smp.ui.provider.replenishment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class SearchReplenishmentActivity_ViewBinding implements Unbinder {
  private SearchReplenishmentActivity target;

  private View viewTvCancel;

  @UiThread
  public SearchReplenishmentActivity_ViewBinding(SearchReplenishmentActivity target) {
    // With no explicit root, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchReplenishmentActivity_ViewBinding(final SearchReplenishmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    // Kept so unbind can detach the listener, because the activity has no field for the cancel
    // view.
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchReplenishmentActivity target = this.target;
    // Nulling target right after this check makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvGoods = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
