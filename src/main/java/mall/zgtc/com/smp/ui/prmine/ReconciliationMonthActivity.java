/*
 * Shows one month of reconciliation records with their total amount and a right-side filter
 * drawer. The intent's "date" goes to the API along with the stored service center id, the status
 * list and the search key, while "monthTime" is only displayed in the header. The initial
 * requestData, pull-to-refresh and the drawer's confirm and cancel buttons all call getPageInfo,
 * which replaces the list and the total. Tapping a row opens ReconciliationDetailActivity with
 * that row's id. The status buttons only toggle their selected state, and mStatus and mKey change
 * only on confirm or cancel.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ReconciliationAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationBean;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationPageBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ReconciliationMonthActivity extends BaseActivity {
    TitleBar mTitleBar;
    RecyclerView mRvHistory;
    SwipeRefreshLayout mSwipe;
    TextView mTvTotal;
    TextView mTvDaySelect;
    TextView mTvFilter;
    EditText mEtKey;
    TextView mTvWaitReceive;
    TextView mTvWaitSettle;
    TextView mTvSettle;
    TextView mTvCancel;
    TextView mTvSure;
    LinearLayout mLeftDrawer;
    DrawerLayout mDrawerLayout;
    /**
     * Sent as the last request parameter; null if the intent has no "date" extra.
     */
    private String mDate;
    /**
     * Shown in parentheses beside the header and never sent to the server.
     */
    private String mMonthTime;
    private List<ReconciliationBean> mData;
    private ReconciliationAdapter mReconciliationAdapter;

    /**
     * Comma-separated status codes. It is null until the drawer is first confirmed or cancelled,
     * and cancel sets it to an empty string.
     */
    private String mStatus = null;
    /**
     * Search text from the drawer's field: null at start, the typed text after confirm, and an
     * empty string after cancel.
     */
    private String mKey;

    @Override
    public void initView() {

        mDate = getIntent().getStringExtra("date");
        mMonthTime = getIntent().getStringExtra("monthTime");

        mTvDaySelect.setText(String.format("(%s)", mMonthTime));


        mSwipe.setColorSchemeColors(getResources().getColor(R.color.providerColor));
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        mReconciliationAdapter = new ReconciliationAdapter(mBaseActivity, mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvHistory.setLayoutManager(linearLayoutManager);
        mRvHistory.setAdapter(mReconciliationAdapter);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                finish();
            }
        });

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPageInfo();
            }
        });


        // position indexes mData, the list handed to the adapter and refilled in place by
        // getPageInfo. The "settleId" key must match the extra that ReconciliationDetailActivity
        // reads.
        mReconciliationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mBaseActivity, ReconciliationDetailActivity.class);
                intent.putExtra("settleId", mData.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void requestData() {
        getPageInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconciliation_month;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Handles the filter drawer's buttons. Until confirm reads them, each status button's selected
     * state is the only record of the choice.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_filter:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tv_wait_receive:
                // Selected state and text color flip together: selected shows white text, and
                // unselected shows the normal text color.
                if (mTvWaitReceive.isSelected()) {
                    mTvWaitReceive.setSelected(false);
                    mTvWaitReceive.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    mTvWaitReceive.setSelected(true);
                    mTvWaitReceive.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_wait_settle:
                if (mTvWaitSettle.isSelected()) {
                    mTvWaitSettle.setSelected(false);
                    mTvWaitSettle.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    mTvWaitSettle.setSelected(true);
                    mTvWaitSettle.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_settle:
                if (mTvSettle.isSelected()) {
                    mTvSettle.setSelected(false);
                    mTvSettle.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    mTvSettle.setSelected(true);
                    mTvSettle.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            // Cancel empties key and status and reloads. It leaves the buttons' selected state and
            // the typed text as they are, so the next confirm applies them again.
            case R.id.tv_cancel:
                mKey = "";
                mStatus = "";
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                getPageInfo();
                break;
            case R.id.tv_sure:

                // Confirm builds the status list from the selected buttons in a fixed order:
                // wait-receive 0, wait-settle 5, settled 15. Selecting the first and third gives
                // "0,15,", which is trimmed to "0,15". With none selected the result is an empty
                // string.
                mKey = mEtKey.getText().toString();
                StringBuffer stringBuffer = new StringBuffer();
                if (mTvWaitReceive.isSelected()) {
                    stringBuffer.append("0,");
                }
                if (mTvWaitSettle.isSelected()) {
                    stringBuffer.append("5,");
                }
                if (mTvSettle.isSelected()) {
                    stringBuffer.append("15,");
                }

                // drop the trailing comma
                if (stringBuffer.length() > 0) {
                    stringBuffer.setLength(stringBuffer.length() - 1);
                }
                mStatus = stringBuffer.toString();

                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                getPageInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the month page for the stored service center with the current status, the drawer's
     * key and mDate.
     */
    private void getPageInfo() {
        // On success the total is shown as "¥ " plus NumberUtils.doubleTwoPointStr, and the rows
        // are replaced by getSmpCenterSettleDTOList. On an error only a toast appears, and the
        // previous rows and total stay.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getReconciliationMonthPage(SPManger.getServiceCenterId(), mStatus, mKey, mDate)
                .subscribeWith(new HttpResultObserver<ReconciliationPageBean>() {
                    @Override
                    public void onNext(ReconciliationPageBean value) {
                        super.onNext(value);
                        mLoadingDialog.dismiss();
                        // The spinner only runs when a swipe started this load; confirm, cancel
                        // and the first load leave it off.
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        mTvTotal.setText(String.format("¥ %s", NumberUtils.doubleTwoPointStr(value.getTotalMoney())));
                        mData.clear();
                        mData.addAll(value.getSmpCenterSettleDTOList());
                        mReconciliationAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void apiError(ApiException ex) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(ex.getMessage());
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                    }
                }));
    }

}
