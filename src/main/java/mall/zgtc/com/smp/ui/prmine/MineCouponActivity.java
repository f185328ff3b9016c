/*
 * Shows the staff member's coupons in a vertical list with pull-to-refresh, and opens
 * MineCouponUselessActivity from either the list footer or the mLlUnavailable row. initView builds
 * the adapter around mDatas, addClickListener wires the back button and the swipe gesture, and
 * requestData fetches coupons with getStaffCoupons(0). The network callbacks refill mDatas in
 * place and close the loading dialog and the refresh spinner. The callbacks use mDatas and
 * mMineCouponAdapter, so initView must have run before any request completes. The four view fields
 * are filled by MineCouponActivity_ViewBinding.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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

public class MineCouponActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRvCoupon;
    SwipeRefreshLayout mSwipe;
    LinearLayout mLlUnavailable;

    /**
     * Assigned once in initRecyclerView and afterwards only cleared and refilled, so the adapter
     * built with it keeps working on the same list object.
     */
    private List<StoreCouponBean> mDatas;
    private MineCouponAdapter mMineCouponAdapter;
    private View mEmptyView;

    private View mFootView;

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
        // Both extra views are inflated with a null parent, so they belong to no container until
        // the adapter attaches them.
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_reward_policy, null, false);
        mFootView = LayoutInflater.from(mBaseActivity).inflate(R.layout.foot_coupon, null, false);
        mMineCouponAdapter = new MineCouponAdapter(mBaseActivity, mDatas);
        mMineCouponAdapter.setEmptyView(mEmptyView);
        mMineCouponAdapter.setFooterView(mFootView);
        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvCoupon.setLayoutManager(manager);
        mRvCoupon.setAdapter(mMineCouponAdapter);

        // The footer and the mLlUnavailable row (through onViewClicked) both open the same screen.
        mFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mBaseActivity, MineCouponUselessActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
        // A pull reruns the full request, so the loading dialog also appears on top of the
        // spinner.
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
        // Passes 0 where MineCouponUselessActivity passes 1; the subscription is handed to
        // addDisposable.
        addDisposable(ApiModule.getApiManager().getStaffCoupons(0).subscribeWith(new HttpResultObserver<List<StoreCouponBean>>() {
            @Override
            public void onNext(List<StoreCouponBean> data) {
                super.onNext(data);
                // A reply replaces the list rather than appending to it: a refresh that returns 2
                // coupons after an earlier 5 leaves exactly 2.
                mDatas.clear();
                mDatas.addAll(data);
                mMineCouponAdapter.notifyDataSetChanged();
                mLoadingDialog.dismiss();
                // The spinner is stopped only when a pull started it; a request started any other
                // way leaves it alone.
                if (mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(false);
                }
                // The mLlUnavailable entry is revealed only after a successful load; an error
                // leaves its visibility unchanged.
                mLlUnavailable.setVisibility(View.VISIBLE);
            }

            @Override
            public void apiError(ApiException e) {
                // Both outcomes dismiss the dialog and stop the spinner, so neither stays on
                // screen after a failed request.
                mLoadingDialog.dismiss();
                if (mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(false);
                }
                // A no_data error shows no toast; it means no usable coupon is left, so the list is
                // emptied.
                if (e.code != ApiErrorCode.no_data) {
                    ToastUtils.showShortToast(e.getMessage());
                } else {
                    mDatas.clear();
                    mMineCouponAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * Bound by MineCouponActivity_ViewBinding as the click handler of mLlUnavailable; it opens the
     * same screen as the footer.
     */
    public void onViewClicked() {
        Intent intent = new Intent(mBaseActivity, MineCouponUselessActivity.class);
        startActivity(intent);
    }
}
