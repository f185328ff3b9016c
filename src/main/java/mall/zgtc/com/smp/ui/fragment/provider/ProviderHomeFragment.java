/*
 * Runs the provider home screen: an ad banner filled from a network request, plus three
 * order-status tabs kept in step with a pager of order lists. onCreateView binds the view fields
 * through ButterKnife, initView then fills the banner and builds the tabs, and onDestroyView
 * releases the bindings. The banner, tab and pager fields are read by requestAd and initMineView,
 * so they must be bound before initView runs. The search box click, wired by the binding class,
 * opens order search.
 */
package mall.zgtc.com.smp.ui.fragment.provider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.viewpager.AdBannerViewHolder;
import mall.zgtc.com.smp.adapter.viewpager.FragmentAdapter;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.data.entity.TabEntity;
import mall.zgtc.com.smp.data.netdata.common.AdBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.common.AdDetailsActivity;
import mall.zgtc.com.smp.ui.fragment.prorder.ProviderOrderFragment;
import mall.zgtc.com.smp.ui.provider.order.SearchProviderOrderActivity;

public class ProviderHomeFragment extends BaseFragment {


    TextView mTvSearch;
    ViewPager mBanner;
    CommonTabLayout mTabOrderType;
    ViewPager mVpProviderHome;
    Unbinder unbinder;
    ConvenientBanner mAdVp;
    Unbinder unbinder1;
    
    private String[] mTitles;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    private List<Fragment> mStoreFragments;

    
    @Override
    public int getLayoutId() {
        return R.layout.fagment_provider_home;
    }

    /**
     * Stores the given value in the arguments bundle under the key "from".
     */
    public static ProviderHomeFragment newInstance(String from) {
        ProviderHomeFragment fragment = new ProviderHomeFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();

        requestAd();
        initMineView();

    }

    /**
     * Shows the loading dialog and requests the ad list, registering the subscription through
     * addDisposable. The dialog is dismissed in both the success path and apiError, so it does not
     * stay open after the request ends.
     */
    private void requestAd() {
        mLoadingDialog.show();
        addDisposable(
                ApiModule.getApiManager()
                        .getAdList(7)
                        .subscribeWith(new HttpResultObserver<List<AdBean>>() {
                            @Override
                            public void onNext(List<AdBean> adBeans) {
                                super.onNext(adBeans);
                                mLoadingDialog.dismiss();
                                // Every page holder receives the full adBeans list, and the same
                                // list is passed as the banner's page data.
                                mAdVp.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public Holder createHolder(View itemView) {
                                        return new AdBannerViewHolder(getContext(), itemView, adBeans);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.item_view_pager;
                                    }
                                }, adBeans)
                                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                        .setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                // The position indexes the same adBeans list the
                                                // banner pages were built from. Ads with a null or
                                                // empty web URL ignore the click.
                                                if(!TextUtils.isEmpty(adBeans.get(position).getWebUrl())){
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

    /**
     * Builds three parallel collections: titles, tab entities and order fragments. Index i in each
     * one refers to the same tab, so any new status must be added at the same position in all
     * three.
     */
    private void initMineView() {
        mTitles = new String[3];
        mTitles[0] = "待发货";
        mTitles[1] = "待收货";
        mTitles[2] = "已完成";
        mStoreFragments = new ArrayList<>();
        mTabEntities = new ArrayList<>();

        for (int i = 0; i < mTitles.length; i++) {
            // Every tab uses the same selected and unselected icons; only the title differs.
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.home_p_se, R.mipmap.home_p_un));
        }

        // Fragment order must match mTitles, so newInstance(2), (3) and (4) back the first, second
        // and third titles.
        mStoreFragments.add(ProviderOrderFragment.newInstance(2));
        mStoreFragments.add(ProviderOrderFragment.newInstance(3));
        mStoreFragments.add(ProviderOrderFragment.newInstance(4));

        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mStoreFragments, mTitles);
        mVpProviderHome.setAdapter(mFragmentAdapter);
        // The limit equals the page count (3), so all order pages stay alive when the user
        // switches tabs.
        mVpProviderHome.setOffscreenPageLimit(mStoreFragments.size());

        mTabOrderType.setTabData(mTabEntities);
        // Tab selection drives the pager here, and the pager listener below moves the tab back.
        // This keeps both in step whether the user taps or swipes.
        mTabOrderType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.e("TAG", "mTabOrderType     onTabSelect");
                mVpProviderHome.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                Log.e("TAG", "mTabOrderType     onTabReselect");
            }
        });

        mVpProviderHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTabOrderType.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound view fields. The returned root
        // view is the same one created by the base class.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; calling it a second time throws IllegalStateException.
        unbinder1.unbind();
    }

    /**
     * Called by the binding class when the search box is clicked.
     */
    public void onViewClicked() {
        startActivity(new Intent(mBaseActivity, SearchProviderOrderActivity.class));
    }
}
