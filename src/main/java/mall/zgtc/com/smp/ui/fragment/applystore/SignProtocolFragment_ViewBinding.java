/*
 * Connects SignProtocolFragment to its layout. It stores the ll_web LinearLayout in mLlWeb and
 * sends clicks on tv_agree to the argument-less onViewClicked. unbind clears both and throws if it
 * is called a second time.
 */
package mall.zgtc.com.smp.ui.fragment.applystore;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class SignProtocolFragment_ViewBinding implements Unbinder {
  private SignProtocolFragment target;

  private View agreeView;

  public SignProtocolFragment_ViewBinding(final SignProtocolFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and fails if the id is absent or the
    // view is not a LinearLayout.
    target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignProtocolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWeb = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
