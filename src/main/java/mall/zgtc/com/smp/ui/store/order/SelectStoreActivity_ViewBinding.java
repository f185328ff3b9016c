/*
 * Wires a SelectStoreActivity to its layout. Four views are looked up by id under a root view and
 * stored in the activity's fields, and taps on the call text are routed to onViewClicked. Every id
 * must exist in the layout, or the lookup throws with the quoted field description. unbind runs
 * exactly once; a second call throws.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class SelectStoreActivity_ViewBinding implements Unbinder {
  private SelectStoreActivity target;

  private View tvCallView;

  /**
   * Searches the whole window, so it must run after the activity's content view is set.
   */
  public SelectStoreActivity_ViewBinding(SelectStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectStoreActivity_ViewBinding(final SelectStoreActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'mRvStore'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    // Kept separately because unbind nulls mTvCall before removing this view's click listener.
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvStore = null;
    target.mTvCall = null;
    target.mSwipe = null;

    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
