/*
 * Looks up the code query screen's views by id into its fields and routes clicks on three views to
 * onViewClicked(View), which branches on the clicked view's id. unbind detaches those listeners
 * and nulls the fields, and a second call throws.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class QueryAntifreezeCodeActivity_ViewBinding implements Unbinder {
  private QueryAntifreezeCodeActivity target;

  /**
   * The three click sources are kept only so unbind can remove their listeners.
   */
  private View llSearchView;

  private View llCodeMessageView;

  private View tvSureView;

  @UiThread
  public QueryAntifreezeCodeActivity_ViewBinding(QueryAntifreezeCodeActivity target) {
    // Passing the decor view lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryAntifreezeCodeActivity_ViewBinding(
      final QueryAntifreezeCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEtSearchCode = Utils.findRequiredViewAsType(source, R.id.et_search_code, "field 'mEtSearchCode'", EditText.class);
    // Each click view is found once and stored in a field so the same view object gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is forwarded, because onViewClicked needs its id to choose the
        // branch.
        target.onViewClicked(p0);
      }
    });
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvUseStatus = Utils.findRequiredViewAsType(source, R.id.tv_use_status, "field 'mTvUseStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_code_message, "field 'mLlCodeMessage' and method 'onViewClicked'");
    target.mLlCodeMessage = Utils.castView(view, R.id.ll_code_message, "field 'mLlCodeMessage'", LinearLayout.class);
    llCodeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sure has no field in the activity; it is found only to attach a click listener, which
    // confirms like ll_code_message does.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryAntifreezeCodeActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtSearchCode = null;
    target.mLlSearch = null;
    target.mTvCode = null;
    target.mTvUseStatus = null;
    target.mLlCodeMessage = null;

    // Each listener references the activity, so it is detached before the view reference is
    // released.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llCodeMessageView.setOnClickListener(null);
    llCodeMessageView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
