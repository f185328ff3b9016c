/*
 * Connects UpServiceResultActivity to its layout. The constructor looks up four views in a source
 * view, stores them in the activity's fields and routes clicks on ll_call and tv_stock to
 * onViewClicked. unbind undoes each of these steps. The one-argument constructor uses the window's
 * decor view as the source. A binding can be cleared only once.
 */
package mall.zgtc.com.smp.ui.provider.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class UpServiceResultActivity_ViewBinding implements Unbinder {
  private UpServiceResultActivity target;

  private View llCallView;
  private View tvStockView;

  @UiThread
  public UpServiceResultActivity_ViewBinding(UpServiceResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpServiceResultActivity_ViewBinding(final UpServiceResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // findRequiredView throws if the id is missing from the source. A layout without ll_call
    // therefore fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'mLlCall' and method 'onViewClicked'");
    target.mLlCall = Utils.castView(view, R.id.ll_call, "field 'mLlCall'", LinearLayout.class);
    // The raw view is kept so unbind can detach its listener after the activity's field has been
    // nulled.
    llCallView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. A quick double tap on tv_stock therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    tvStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpServiceResultActivity target = this.target;
    // target is nulled just below, so a second unbind call hits this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mLlCall = null;
    target.mTvStock = null;
    target.mTitleBar = null;

    // The listeners capture target, so they are removed from the stored views to stop the views
    // keeping the activity reachable.
    llCallView.setOnClickListener(null);
    llCallView = null;
    tvStockView.setOnClickListener(null);
    tvStockView = null;
  }
}
