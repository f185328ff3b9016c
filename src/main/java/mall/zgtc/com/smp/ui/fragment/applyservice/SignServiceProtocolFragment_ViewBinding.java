/*
 * Wires SignServiceProtocolFragment to its layout. mLlWeb is bound to ll_web, and tv_agree gets a
 * debounced click listener that calls the no-argument onViewClicked. unbind clears both and throws
 * if called again.
 */
package mall.zgtc.com.smp.ui.fragment.applyservice;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class SignServiceProtocolFragment_ViewBinding implements Unbinder {
  private SignServiceProtocolFragment target;

  private View viewTvAgree;

  public SignServiceProtocolFragment_ViewBinding(final SignServiceProtocolFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
    // tv_agree has no field in the fragment. This object keeps the only reference, which unbind
    // needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignServiceProtocolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWeb = null;

    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
  }
}
