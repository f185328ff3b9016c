/*
 * Connects a PvVirtualInventoryFragment to the views of its layout. The constructor looks up six
 * views by id, stores each in the fragment's matching field, and sends clicks on the search and
 * go-level text views to the fragment's onViewClicked(View). unbind reverses all of this once: it
 * clears the fields and detaches both click listeners.
 */
package mall.zgtc.com.smp.ui.fragment.provider;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class PvVirtualInventoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already released.
   */
  private PvVirtualInventoryFragment target;

  /**
   * Keeps the clickable view so unbind can still reach it to remove the listener after the
   * fragment's field has been nulled.
   */
  private View viewTvSearch;

  private View viewTvGoLevel;

  public PvVirtualInventoryFragment_ViewBinding(final PvVirtualInventoryFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description if the layout has no
    // tv_search, so a missing id shows up here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    // The debouncing listener filters rapid repeat clicks. It also captures the final target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMaxStock = Utils.findRequiredViewAsType(source, R.id.tv_max_stock, "field 'mTvMaxStock'", TextView.class);
    target.mTvCurrentStock = Utils.findRequiredViewAsType(source, R.id.tv_current_stock, "field 'mTvCurrentStock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_level, "field 'mTvGoLevel' and method 'onViewClicked'");
    target.mTvGoLevel = Utils.castView(view, R.id.tv_go_level, "field 'mTvGoLevel'", TextView.class);
    viewTvGoLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvStockGoods = Utils.findRequiredViewAsType(source, R.id.rv_stock_goods, "field 'mRvStockGoods'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PvVirtualInventoryFragment target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mTvMaxStock = null;
    target.mTvCurrentStock = null;
    target.mTvGoLevel = null;
    target.mRvStockGoods = null;
    target.mSwipe = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvGoLevel.setOnClickListener(null);
    viewTvGoLevel = null;
  }
}
