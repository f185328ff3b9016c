/*
 * Shows the coupon list fetched with getStaffCoupons(1) in a vertical list with pull-to-refresh,
 * reusing MineCouponActivity's activity_mine_coupon layout and MineCouponAdapter. initView sets
 * the spinner colour and builds the adapter around mDatas, addClickListener wires back and
 * refresh, and requestData loads the list. The callbacks refill mDatas in place. Unlike
 * MineCouponActivity, it adds no footer and binds no mLlUnavailable field, so that row in the
 * shared layout is never touched here.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.MineCouponAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.prmine.StoreCouponBean;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

public class MineCouponUselessActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRvCoupon;
    SwipeRefreshLayout mSwipe;

    /**
     * Assigned once and afterwards only cleared and refilled, so the adapter constructed with it
     * keeps working on the same list.
     */
    private List<StoreCouponBean> mDatas;
    private MineCouponAdapter mMineCouponAdapter;
    private View mEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_coupon;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mDatas = new ArrayList<>();
        // Only this screen sets the spinner colour; MineCouponActivity leaves it at its default.
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.storeColor));
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_reward_policy, null, false);
        mMineCouponAdapter = new MineCouponAdapter(mBaseActivity, mDatas);
        mMineCouponAdapter.setEmptyView(mEmptyView);

        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvCoupon.setLayoutManager(manager);
        mRvCoupon.setAdapter(mMineCouponAdapter);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
        // A pull reruns requestData, which shows the loading dialog as well as the spinner.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    @Override
    public void requestData() {
        requestCoupon();
    }

    private void requestCoupon() {
        mLoadingDialog.show();
        // Same call as MineCouponActivity but with 1 instead of 0; the subscription is handed to
        // addDisposable.
        addDisposable(ApiModule.getApiManager().getStaffCoupons(1).subscribeWith(new HttpResultObserver<List<StoreCouponBean>>() {
            @Override
            public void onNext(List<StoreCouponBean> data) {
                super.onNext(data);
                // A reply replaces the list: 4 coupons arriving after an earlier 6 leave exactly
                // 4.
                mDatas.clear();
                mDatas.addAll(data);
                mMineCouponAdapter.notifyDataSetChanged();
                mLoadingDialog.dismiss();
                // Only a refresh started by a pull has a spinner to stop.
                if (mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(false);
                }
            }

            @Override
            public void apiError(ApiException e) {
                // The dialog and the spinner are cleared before the error code is checked, so both
                // close whatever the code is.
                mLoadingDialog.dismiss();
                if (mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(false);
                }
                // A no_data error stays silent and empties the list.
                if (e.code != ApiErrorCode.no_data) {
                    ToastUtils.showShortToast(e.getMessage());
                } else {
                    mDatas.clear();
                    mMineCouponAdapter.notifyDataSetChanged();
                }
            }
        }));
    }
}
