/*
 * Shows replenishment orders in four tabs, each backed by a ReplenishmentOrderFragment created
 * with -1, 0, 5 or 10 in the same order as mTitles. initView builds the tab entities and pages,
 * attaches them through a FragmentAdapter on the child fragment manager, and wires listeners so
 * the tab strip and the ViewPager follow each other. onViewClicked opens the search screen. The
 * view fields must be set before initView runs, because it uses them directly.
 */
package mall.zgtc.com.smp.ui.fragment.provider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.viewpager.FragmentAdapter;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.data.entity.TabEntity;
import mall.zgtc.com.smp.ui.fragment.replenishment.ReplenishmentOrderFragment;
import mall.zgtc.com.smp.ui.provider.replenishment.SearchReplenishmentActivity;

public class PvReplenishmentFragment extends BaseFragment {

    /**
     * These view fields and the unbinder are filled in from outside the class before initView uses
     * them.
     */
    TextView mTvSearch;
    CommonTabLayout mTabOrderStatus;
    ViewPager mVpFragment;
    Unbinder unbinder;

    private List<Fragment> mReplenishmentFragments;
    /**
     * The order of these titles must match the order of the fragments added in initView: position
     * i of the tab strip, the pager and the adapter all refer to the same tab.
     */
    private String[] mTitles = {"全部", "待发货", "待收货", "已完成"};
    private ArrayList<CustomTabEntity> mTabEntities=new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    /**
     * Stores the caller's string under the "from" argument key; the shown methods do not read it
     * back.
     */
    public static PvReplenishmentFragment newInstance(String from){
        PvReplenishmentFragment fragment=new PvReplenishmentFragment();
        Bundle bundle=new Bundle();
        bundle.putString("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // Each title becomes a TabEntity with 0 for both of its remaining arguments, one entity
        // per page.
        for (int i=0;i<mTitles.length;i++){
            mTabEntities.add(new TabEntity(mTitles[i],0,0));
        }
        // Tab 0 gets newInstance(-1), tab 1 gets 0, tab 2 gets 5 and tab 3 gets 10, matching the
        // four titles by index.
        mReplenishmentFragments=new ArrayList<>();
        mReplenishmentFragments.add(ReplenishmentOrderFragment.newInstance(-1));
        mReplenishmentFragments.add(ReplenishmentOrderFragment.newInstance(0));
        mReplenishmentFragments.add(ReplenishmentOrderFragment.newInstance(5));
        mReplenishmentFragments.add(ReplenishmentOrderFragment.newInstance(10));
        // The child fragment manager makes the order fragments belong to this fragment, so their
        // lifecycle follows it.
        mFragmentAdapter=new FragmentAdapter(getChildFragmentManager(),mReplenishmentFragments,mTitles);
        mVpFragment.setAdapter(mFragmentAdapter);
        // A limit of 4 is more than the three neighbours a four-page pager can have, so every page
        // stays alive after creation and switching tabs does not rebuild it.
        mVpFragment.setOffscreenPageLimit(4);
        mTabOrderStatus.setTabData(mTabEntities);
        // Tapping a tab moves the pager, and the page listener below moves the tab when the user
        // swipes, keeping both in step in either direction.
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

    public void onViewClicked() {
        startActivity(new Intent(mBaseActivity, SearchReplenishmentActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fagment_provider_replenishment;
    }
}
