/*
 * Finds the history screen's title bar, list and swipe layout in a root view and stores them in
 * the activity's fields. unbind nulls them again and throws if it is called twice. The
 * one-argument form searches the window's decor view, so the layout must already be set.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ReconciliationHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private ReconciliationHistoryActivity target;

  public ReconciliationHistoryActivity_ViewBinding(ReconciliationHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReconciliationHistoryActivity_ViewBinding(ReconciliationHistoryActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReconciliationHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvHistory = null;
    target.mSwipe = null;
  }
}
