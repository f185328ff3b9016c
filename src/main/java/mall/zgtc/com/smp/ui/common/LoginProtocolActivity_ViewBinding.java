/*
 * Binds LoginProtocolActivity's title bar and web container by id from a root view into its
 * fields. Unbind nulls the target first and then those fields, so calling unbind twice throws.
 */
package mall.zgtc.com.smp.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class LoginProtocolActivity_ViewBinding implements Unbinder {
  private LoginProtocolActivity target;

  public LoginProtocolActivity_ViewBinding(LoginProtocolActivity target) {
    // Uses the window's decor view as root when the caller supplies none.
    this(target, target.getWindow().getDecorView());
  }

  public LoginProtocolActivity_ViewBinding(LoginProtocolActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlWeb = null;
  }
}
