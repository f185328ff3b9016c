/*
 * Binds ServiceApplyActivity's title bar, step view and fl container, looked up in a source view
 * that defaults to the decor view. unbind nulls the three fields. Clicks are wired by the activity
 * itself, not here.
 */
package mall.zgtc.com.smp.ui.store.applyservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.StepView;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ServiceApplyActivity_ViewBinding implements Unbinder {
  private ServiceApplyActivity target;

  @UiThread
  public ServiceApplyActivity_ViewBinding(ServiceApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceApplyActivity_ViewBinding(ServiceApplyActivity target, View source) {
    this.target = target;

    // Lookups throw when an id is missing or the view has an unexpected type, so layout mismatches
    // surface at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", StepView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceApplyActivity target = this.target;
    // Guards against clearing twice, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mStepView = null;
    target.mFl = null;
  }
}
