package mall.zgtc.com.smp.ui.fragment.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.viewpager.FragmentAdapter;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.data.entity.TabEntity;
import mall.zgtc.com.smp.ui.fragment.storeorder.StoreOrderStatusFragment;
import mall.zgtc.com.smp.ui.store.order.SearchOrderActivity;

/**
 * Store order tab: a status tab strip over a pager of StoreOrderStatusFragment pages, and a search
 * entry. Each page loads its own orders.
 */
public class OrderFragment extends BaseFragment {

    TextView mTvSearch;
    CommonTabLayout mTabOrderStatus;
    ViewPager mVpFragment;

    private List<Fragment> mOrderFragments;
    /**
     * Titles, tab entities and pages are indexed by position, so this array and the newInstance
     * calls in initView keep the same order. The arguments are the order status codes, -1 = all.
     */
    private String[] mTitles = {"全部", "待支付", "待发货", "待收货", "已完成"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;

    public static OrderFragment newInstance(String from) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView() {
        super.initView();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mOrderFragments = new ArrayList<>();
        mOrderFragments.add(StoreOrderStatusFragment.newInstance(-1));
        mOrderFragments.add(StoreOrderStatusFragment.newInstance(1));
        mOrderFragments.add(StoreOrderStatusFragment.newInstance(2));
        mOrderFragments.add(StoreOrderStatusFragment.newInstance(3));
        mOrderFragments.add(StoreOrderStatusFragment.newInstance(4));
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mOrderFragments, mTitles);
        mVpFragment.setAdapter(mFragmentAdapter);
        // Every page stays alive, so switching tabs does not rebuild a list.
        mVpFragment.setOffscreenPageLimit(mOrderFragments.size());
        mTabOrderStatus.setTabData(mTabEntities);
        // The tab listener moves the pager and the page listener moves the tab.
        mTabOrderStatus.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mVpFragment.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabOrderStatus.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpFragment.setCurrentItem(0);
    }

    /**
     * Bound to tv_search and opens the order search screen.
     */
    public void onViewClicked() {
        startActivity(new Intent(mBaseActivity, SearchOrderActivity.class));
    }
}
