/*
 * Lists the service center's reconciliation history. The id stored in SPManger is sent to the API,
 * and the returned list replaces the contents of the adapter's backing list. The same request runs
 * on first load through requestData and on each pull-to-refresh. Both success and error dismiss
 * the loading dialog and stop the swipe spinner. initView must run before addClickListener,
 * because the item listener is set on the adapter that initRecyclerView creates.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ReconciliationHistoryAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationListHistoryBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 对账-历史
 */
public class ReconciliationHistoryActivity extends BaseActivity {
    TitleBar mTitleBar;
    RecyclerView mRvHistory;
    SwipeRefreshLayout mSwipe;

    /**
     * Passed to the adapter's constructor, then only cleared and refilled in place, never
     * reassigned after initRecyclerView.
     */
    private List<ReconciliationListHistoryBean> mData;
    private ReconciliationHistoryAdapter mReconciliationHistoryAdapter;

    @Override
    public void initView() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.providerColor));
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        mReconciliationHistoryAdapter = new ReconciliationHistoryAdapter(mBaseActivity, mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvHistory.setLayoutManager(linearLayoutManager);
        mRvHistory.setAdapter(mReconciliationHistoryAdapter);
    }

    @Override
    public void addClickListener() {
        // Pull-to-refresh re-runs the full request; the spinner is stopped in both result
        // callbacks.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReconciliationHistory();
            }
        });
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                finish();
            }
        });

        mReconciliationHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Override
    public void requestData() {
        getReconciliationHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconciliation_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getReconciliationHistory() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getReconciliationHistoryList(SPManger.getServiceCenterId()).subscribeWith(new HttpResultObserver<List<ReconciliationListHistoryBean>>() {
            @Override
            public void onNext(List<ReconciliationListHistoryBean> value) {
                super.onNext(value);
                mLoadingDialog.dismiss();
                // Only a swipe leaves the spinner running, so the first load from requestData
                // skips this step.
                if (mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(false);
                }
                // Clear then addAll replaces the whole list with the server result; an empty
                // result empties the screen.
                mData.clear();
                mData.addAll(value);
                mReconciliationHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void apiError(ApiException ex) {
                // On error the previous rows stay on screen; only the dialog, the spinner and a
                // toast change.
                mLoadingDialog.dismiss();
                if (mSwipe.isRefreshing()) {
                    mSwipe.setRefreshing(false);
                }
                ToastUtils.showShortToast(ex.getMessage());
            }
        }));
    }

}
