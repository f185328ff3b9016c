/*
 * Connects a ProviderHomeFragment to its layout. The constructor looks up each required view by id
 * in the source view, casts it and assigns it to the fragment's fields, then registers a debounced
 * click on the search box that calls onViewClicked. unbind reverses this: it clears the fields and
 * the click listener, and it works only once.
 */
package mall.zgtc.com.smp.ui.fragment.provider;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyco.tablayout.CommonTabLayout;

import mall.zgtc.com.smp.R;

public class ProviderHomeFragment_ViewBinding implements Unbinder {
  private ProviderHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener it registered.
   */
  private View tvSearchView;

  public ProviderHomeFragment_ViewBinding(final ProviderHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ViewPager.class);
    target.mTabOrderType = Utils.findRequiredViewAsType(source, R.id.tab_order_type, "field 'mTabOrderType'", CommonTabLayout.class);
    target.mVpProviderHome = Utils.findRequiredViewAsType(source, R.id.vp_provider_home, "field 'mVpProviderHome'", ViewPager.class);
    target.mAdVp = Utils.findRequiredViewAsType(source, R.id.ad_vp, "field 'mAdVp'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    ProviderHomeFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails with this exception instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mBanner = null;
    target.mTabOrderType = null;
    target.mVpProviderHome = null;
    target.mAdVp = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
