/*
 * Shows the coupons passed in the "coupons" intent extra in two lists: available ones, which can
 * be picked, and unavailable ones under a title that is hidden when there are none. Picking an
 * available coupon returns it to the caller as the "coupon" extra with RESULT_OK. onViewClicked
 * returns RESULT_OK without a coupon. Views are bound by ButterKnife in onCreate, after
 * super.onCreate returns.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.SelectCouponAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.prmine.CouponBean;
import mall.zgtc.com.smp.view.title.TitleBar;

public class SelectCouponActivity extends BaseActivity {

    TitleBar mTitleBar;
    RecyclerView mRvSelectCoupon;
    TextView mTvTitleNoUse;
    RecyclerView mRvUnselectCoupon;
    TextView mTvNoUse;

    private List<CouponBean> mDatas;
    private SelectCouponAdapter mSelectCouponAdapter;
    private SelectCouponAdapter mUnSelectCouponAdapter;

    private List<CouponBean> mAvailableDatas = new ArrayList<>();
    private List<CouponBean> mUnavailableDatas = new ArrayList<>();

    @Override
    public void requestData() {
    }

    @Override
    public void initView() {
        // The "coupons" extra must be present, because the loop below calls size() on the list
        // directly.
        mDatas = getIntent().getParcelableArrayListExtra("coupons");
        // Each coupon goes into exactly one list and keeps its order; for example [A available, B
        // not, C available] gives available [A, C] and unavailable [B].
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isAvailable()) {
                mAvailableDatas.add(mDatas.get(i));
            } else {
                mUnavailableDatas.add(mDatas.get(i));
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        mSelectCouponAdapter = new SelectCouponAdapter(mAvailableDatas);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvSelectCoupon.setLayoutManager(layoutManager);
        mRvSelectCoupon.setAdapter(mSelectCouponAdapter);
        mRvSelectCoupon.setNestedScrollingEnabled(false);
        // The unavailable-section title is shown only when at least one unavailable coupon exists.
        if (mUnavailableDatas.size() == 0) {
            mTvTitleNoUse.setVisibility(View.GONE);
        } else {
            mTvTitleNoUse.setVisibility(View.VISIBLE);
        }

        // No click listener is attached to this second adapter, so unavailable coupons are
        // display-only.
        mUnSelectCouponAdapter = new SelectCouponAdapter(mUnavailableDatas);
        layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvUnselectCoupon.setLayoutManager(layoutManager);
        mRvUnselectCoupon.setAdapter(mUnSelectCouponAdapter);
        mRvUnselectCoupon.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                finish();
            }
        });

        mSelectCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // setResult delivers the intent to whichever activity started this one; the class
                // named in the intent does not route it.
                Intent intent = new Intent(mBaseActivity, PayOrderActivity.class);
                // The adapter shows only the available coupons, so the position indexes that list
                intent.putExtra("coupon", mAvailableDatas.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Returns RESULT_OK with no "coupon" extra, unlike picking a coupon, which always attaches
     * one.
     */
    public void onViewClicked() {
        setResult(RESULT_OK, new Intent(mBaseActivity, PayOrderActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the view fields are still null during
        // it.
        ButterKnife.bind(this);
    }
}
