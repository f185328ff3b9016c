/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout in the inflated layout and stores
 * them in its fields when constructed. unbind later sets both fields back to null and forgets the
 * target.
 */
package mall.zgtc.com.smp.ui.fragment.storeorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class StoreOrderStatusFragment_ViewBinding implements Unbinder {
  private StoreOrderStatusFragment target;

  @UiThread
  public StoreOrderStatusFragment_ViewBinding(StoreOrderStatusFragment target, View source) {
    this.target = target;

    target.mRvStoreOrder = Utils.findRequiredViewAsType(source, R.id.rv_store_order, "field 'mRvStoreOrder'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderStatusFragment target = this.target;
    // Only one unbind is allowed: the target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvStoreOrder = null;
    target.mSwipe = null;
  }
}
