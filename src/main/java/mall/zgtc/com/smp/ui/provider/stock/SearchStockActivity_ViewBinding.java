/*
 * Connects SearchStockActivity's annotated fields and click handler to its layout: the search box,
 * cancel text view and goods list are found by id. Debounced clicks on cancel call onViewClicked.
 * unbind clears the fields and the listener once, and a second call throws IllegalStateException.
 */
package mall.zgtc.com.smp.ui.provider.stock;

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

public class SearchStockActivity_ViewBinding implements Unbinder {
  private SearchStockActivity target;

  private View viewTvCancel;

  @UiThread
  public SearchStockActivity_ViewBinding(SearchStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStockActivity_ViewBinding(final SearchStockActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The cancel view is found once and then cast, so one instance serves both the mTvCancel field
    // and the click handler. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // Kept here so unbind can remove the listener without relying on the activity's mTvCancel
    // field.
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRvGoods = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
