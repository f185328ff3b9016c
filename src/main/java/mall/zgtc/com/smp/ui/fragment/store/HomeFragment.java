/*
 * Builds the store home screen: a tab strip of goods categories over a ViewPager of
 * StoreGoodsFragment pages, plus an ad banner. It also routes clicks on the search, coupon, close
 * and join-us views. initView registers with EventBus and starts two independent requests. One
 * fetches categories and builds the tabs once; the other fetches ads and fills the banner. Views
 * are bound with ButterKnife in onCreateView and released in onDestroyView, so the view fields are
 * valid only between those two calls.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.viewpager.AdBannerViewHolder;
import mall.zgtc.com.smp.adapter.viewpager.FragmentAdapter;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.data.netdata.common.AdBean;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreGoodsCategoryBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.common.AdDetailsActivity;
import mall.zgtc.com.smp.ui.fragment.storegoods.StoreGoodsFragment;
import mall.zgtc.com.smp.ui.prmine.MineCouponActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceDescriptionActivity;
import mall.zgtc.com.smp.ui.store.home.SearchGoodsActivity;
import mall.zgtc.com.smp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {


  /**
   * Package-visible so HomeFragment_ViewBinding can assign them; they are null after
   * onDestroyView.
   */
  TextView mTvSearch;
  ViewPager mBanner;
  SlidingTabLayout mTabGoodsType;
  ViewPager mVpStoreHome;
  TextView mTvCouponAmount;
  LinearLayout mLlCoupon;
  ImageView mIvClose;
  LinearLayout mLlJoinUs;
  ConvenientBanner mCbVp;
  LinearLayout llChoose;

  /**
   * Returned by ButterKnife.bind; onDestroyView uses it to release the binding.
   */
  Unbinder unbinder;

  /**
   * Stores from in the arguments under the key "from".
   */
  public static HomeFragment newInstance(String from) {
    HomeFragment homeFragment = new HomeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("from", from);
    homeFragment.setArguments(bundle);
    return homeFragment;
  }

  /**
   * mTitles and mStoreFragments run in parallel: index i holds the tab title and the page for
   * category i.
   */
  private String[] mTitles;
  private List<Fragment> mStoreFragments;
  private FragmentAdapter mFragmentAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  public void initView() {
    super.initView();
    // EventBus throws when an already registered subscriber registers again, hence the
    // isRegistered check.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    requestData();
    requestAd();
    addClick();
  }

  private void requestAd() {
    mLoadingDialog.show();
    // Each response carries its own adBeans list, so the page holders and the click listener read
    // the same list the banner pages were built from.
    addDisposable(ApiModule.getApiManager().getAdList(5).subscribeWith(new HttpResultObserver<List<AdBean>>() {
      @Override
      public void onNext(List<AdBean> adBeans) {
        super.onNext(adBeans);
        mLoadingDialog.dismiss();
        mCbVp.setPages(new CBViewHolderCreator() {
          @Override
          public Holder createHolder(View itemView) {
            return new AdBannerViewHolder(getContext(), itemView, adBeans);
          }

          @Override
          public int getLayoutId() {
            return R.layout.item_view_pager;
          }
        }, adBeans).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(int position) {
            // Ads without a web URL ignore clicks. Otherwise the ad's URL and name are passed to
            // AdDetailsActivity.
            if (!TextUtils.isEmpty(adBeans.get(position).getWebUrl())) {
              Intent intent = new Intent(mBaseActivity, AdDetailsActivity.class);
              intent.putExtra("url", adBeans.get(position).getWebUrl());
              intent.putExtra("title", adBeans.get(position).getName());
              startActivity(intent);
            }
          }
        });
      }

      @Override
      public void apiError(ApiException e) {
        mLoadingDialog.dismiss();
      }
    }));
  }

  private void requestData() {
    mLoadingDialog.show();
    addDisposable(ApiModule.getApiManager().getGoodsCategory().subscribeWith(new HttpResultObserver<List<StoreGoodsCategoryBean>>() {
      @Override
      public void onNext(List<StoreGoodsCategoryBean> storeGoodsCategoryBeans) {
        super.onNext(storeGoodsCategoryBeans);
        mLoadingDialog.dismiss();
        initMineView(storeGoodsCategoryBeans);
      }

      @Override
      public void apiError(ApiException e) {
        mLoadingDialog.dismiss();
        // A failed category request is reported in a toast, while a failed ad request only closes
        // the dialog.
        ToastUtils.showShortToast(e.getMessage());
      }
    }));
  }

  private void initMineView(List<StoreGoodsCategoryBean> storeGoodsCategoryBeans) {
    mTitles = new String[storeGoodsCategoryBeans.size()];
    // Pages are built only while mStoreFragments is null or empty. Once it has entries, later
    // calls leave the tabs and pages as they are.
    if (mStoreFragments == null || mStoreFragments.size() == 0) {
      mStoreFragments = new ArrayList<>();
      for (int i = 0; i < storeGoodsCategoryBeans.size(); i++) {
        mTitles[i] = storeGoodsCategoryBeans.get(i).getName();
        // Each page is created from its category's id, and the title at the same index comes from
        // the same category.
        StoreGoodsFragment storeGoodsFragment = StoreGoodsFragment.newInstance(storeGoodsCategoryBeans.get(i).getId());
        mStoreFragments.add(storeGoodsFragment);
      }
      mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mStoreFragments, mTitles);
      mVpStoreHome.setAdapter(mFragmentAdapter);
      // An offscreen limit equal to the page count keeps every category page alive. With 6
      // categories, for example, switching tabs never destroys a page.
      mVpStoreHome.setOffscreenPageLimit(mStoreFragments.size());
      // SlidingTabLayout takes its tabs from the pager's adapter, so the adapter is set first.
      mTabGoodsType.setViewPager(mVpStoreHome);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the view fields to the root view returned by the base class and keeps the Unbinder for
    // onDestroyView.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the view fields and click listeners once the view is gone, while the fragment itself
    // may live on without views.
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private void addClick() {

  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getMessage(Object message) {

  }

  public void onViewClicked() {
  }

  /**
   * Dispatches by view id. A click on tv_search reaches here right after the no-argument
   * onViewClicked, as wired in the binding.
   */
  public void onViewClicked(View view) {
    switch (view.getId()){
      case R.id.tv_search:
        startActivity(new Intent(mBaseActivity, SearchGoodsActivity.class));
        break;
      case R.id.ll_coupon:
        startActivity(new Intent(mBaseActivity, MineCouponActivity.class));
        break;
      case R.id.iv_close:
        // Close only hides the join-us panel on the current view; nothing is stored, so a new view
        // shows the panel again.
        mLlJoinUs.setVisibility(View.GONE);
        break;
      case R.id.ll_join_us:
        startActivity(new Intent(mBaseActivity, ServiceDescriptionActivity.class));
        break;
      default:
    }
  }
}
