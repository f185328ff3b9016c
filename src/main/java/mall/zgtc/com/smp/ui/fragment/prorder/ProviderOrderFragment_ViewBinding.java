/*
 * Connects ProviderOrderFragment to its inflated layout by looking up the RecyclerView and
 * SwipeRefreshLayout by id and assigning them to its fields; unbind clears both fields and may run
 * only once.
 */
package mall.zgtc.com.smp.ui.fragment.prorder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class ProviderOrderFragment_ViewBinding implements Unbinder {
  private ProviderOrderFragment target;

  public ProviderOrderFragment_ViewBinding(ProviderOrderFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field.
    target.mRvProviderOrder = Utils.findRequiredViewAsType(source, R.id.rv_provider_order, "field 'mRvProviderOrder'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProviderOrderFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProviderOrder = null;
    target.mSwipe = null;
  }
}
