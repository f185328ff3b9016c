package mall.zgtc.com.smp.ui.fragment.provider;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import mall.zgtc.com.smp.R;

/**
 * Binds PvReplenishmentFragment's search text, tab layout and ViewPager from source. Only
 * tv_search gets a debouncing click listener, which calls the fragment's no-argument
 * onViewClicked. unbind may run once; it nulls the three fields and the listener, and a second
 * call throws IllegalStateException.
 */
public class PvReplenishmentFragment_ViewBinding implements Unbinder {
  private PvReplenishmentFragment target;

  /**
   * Kept only so unbind can remove the listener from the search view.
   */
  private View viewTvSearch;

  public PvReplenishmentFragment_ViewBinding(final PvReplenishmentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored because the fragment has a single click target here.
        target.onViewClicked();
      }
    });
    target.mTabOrderStatus = Utils.findRequiredViewAsType(source, R.id.tab_order_status, "field 'mTabOrderStatus'", CommonTabLayout.class);
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mVpFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PvReplenishmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.mTvSearch = null;
    target.mTabOrderStatus = null;
    target.mVpFragment = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
