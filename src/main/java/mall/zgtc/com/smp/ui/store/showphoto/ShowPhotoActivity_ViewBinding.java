/*
 * Assigns ShowPhotoActivity's banner field from the layout, looked up by id in the window's decor
 * view. unbind clears it again.
 */
package mall.zgtc.com.smp.ui.store.showphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import mall.zgtc.com.smp.R;

public class ShowPhotoActivity_ViewBinding implements Unbinder {
  private ShowPhotoActivity target;

  @UiThread
  public ShowPhotoActivity_ViewBinding(ShowPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhotoActivity_ViewBinding(ShowPhotoActivity target, View source) {
    this.target = target;

    // A required lookup, so a missing view or a view of another type fails while binding.
    target.mCbVp = Utils.findRequiredViewAsType(source, R.id.cb_vp, "field 'mCbVp'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhotoActivity target = this.target;
    // Calling unbind a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbVp = null;
  }
}
