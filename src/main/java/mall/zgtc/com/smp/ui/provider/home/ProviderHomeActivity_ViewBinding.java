/*
 * Binds ProviderHomeActivity's two view fields by looking up R.id.fl and R.id.tab_navigation in a
 * source view and casting each one to its declared type; unbind sets those fields back to null.
 */
package mall.zgtc.com.smp.ui.provider.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import mall.zgtc.com.smp.R;

public class ProviderHomeActivity_ViewBinding implements Unbinder {
  private ProviderHomeActivity target;

  @UiThread
  public ProviderHomeActivity_ViewBinding(ProviderHomeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderHomeActivity_ViewBinding(ProviderHomeActivity target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFrameLayout'", FrameLayout.class);
    target.mTabNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'mTabNavigation'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderHomeActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mTabNavigation = null;
  }
}
