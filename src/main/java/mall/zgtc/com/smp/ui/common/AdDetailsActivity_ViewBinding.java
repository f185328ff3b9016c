/*
 * Looks up the title bar and web container under a root view, stores them in AdDetailsActivity's
 * fields, and clears them again on unbind; a second unbind throws.
 */
package mall.zgtc.com.smp.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class AdDetailsActivity_ViewBinding implements Unbinder {
  private AdDetailsActivity target;

  public AdDetailsActivity_ViewBinding(AdDetailsActivity target) {
    // Uses the window's decor view as root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AdDetailsActivity_ViewBinding(AdDetailsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mLlWeb = null;
  }
}
