/*
 * Connects HomeFragment to its layout. The constructor finds ten views by id and stores each in
 * the fragment's matching field. It attaches click listeners to four of them, and those listeners
 * call the fragment's onViewClicked. unbind clears every field and listener once, so the fragment
 * holds no views after its view is destroyed.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyco.tablayout.SlidingTabLayout;

import mall.zgtc.com.smp.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewTvSearch;

  private View viewLlCoupon;

  private View viewIvClose;

  private View viewLlJoinUs;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both onViewClicked overloads because both are bound to this view. It
    // appears in the exception if tv_search is missing.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch', method 'onViewClicked', and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument handler runs first, then the id-based switch.
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
    // mBanner is bound to R.id.banner, while the ad carousel mCbVp is bound to the separate id
    // R.id.ad_vp.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ViewPager.class);
    target.mTabGoodsType = Utils.findRequiredViewAsType(source, R.id.tab_goods_type, "field 'mTabGoodsType'", SlidingTabLayout.class);
    target.mVpStoreHome = Utils.findRequiredViewAsType(source, R.id.vp_store_home, "field 'mVpStoreHome'", ViewPager.class);
    target.mTvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'mTvCouponAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
    target.mLlCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // Like the others, this debouncing listener filters rapid repeat clicks and captures target,
    // which unbind releases by removing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_us, "field 'mLlJoinUs' and method 'onViewClicked'");
    target.mLlJoinUs = Utils.castView(view, R.id.ll_join_us, "field 'mLlJoinUs'", LinearLayout.class);
    viewLlJoinUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbVp = Utils.findRequiredViewAsType(source, R.id.ad_vp, "field 'mCbVp'", ConvenientBanner.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mBanner = null;
    target.mTabGoodsType = null;
    target.mVpStoreHome = null;
    target.mTvCouponAmount = null;
    target.mLlCoupon = null;
    target.mIvClose = null;
    target.mLlJoinUs = null;
    target.mCbVp = null;
    target.llChoose = null;

    // Listeners are removed through the saved view references because the target's own fields were
    // already set to null above.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlJoinUs.setOnClickListener(null);
    viewLlJoinUs = null;
  }
}
