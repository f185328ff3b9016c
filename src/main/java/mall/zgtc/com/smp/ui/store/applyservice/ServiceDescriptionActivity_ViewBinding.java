/*
 * Wires ServiceDescriptionActivity's title bar and web container by id, attaches its apply click,
 * and removes them again in unbind.
 */
package mall.zgtc.com.smp.ui.store.applyservice;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * Binds the title bar and web container of ServiceDescriptionActivity. The apply button has no
 * field; its click calls the no-argument onViewClicked.
 */
public class ServiceDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is what the null check there detects.
   */
  private ServiceDescriptionActivity target;

  /**
   * The only reference this class keeps to tv_apply, so unbind can clear its listener.
   */
  private View viewTvApply;

  public ServiceDescriptionActivity_ViewBinding(ServiceDescriptionActivity target) {
    // The lookups fail unless the content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceDescriptionActivity_ViewBinding(final ServiceDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
    // A missing tv_apply throws, with a message naming the method.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a double tap starts the apply flow only once.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDescriptionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlWeb = null;

    // Clearing the listener drops the view's reference to the activity.
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
