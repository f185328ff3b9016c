/*
 * Binds PromotionStoreActivity's single title bar field by id and clears it on unbind, which may
 * run only once per binding.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class PromotionStoreActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw IllegalStateException.
   */
  private PromotionStoreActivity target;

  @UiThread
  public PromotionStoreActivity_ViewBinding(PromotionStoreActivity target) {
    // Searches the whole window for the title bar, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionStoreActivity_ViewBinding(PromotionStoreActivity target, View source) {
    this.target = target;

    // Required lookup: a missing title_bar, or a view there that is not a TitleBar, fails here
    // instead of leaving the field null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
