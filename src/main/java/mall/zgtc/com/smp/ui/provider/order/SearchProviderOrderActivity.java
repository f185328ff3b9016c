/*
 * Runs keyword searches through getProviderOrderList with the service center id, the keyword in
 * mKey and the page in pageNum, and shows the rows through a ProviderOrderAdapter. The adapter
 * reads mData by reference, so every response clears or extends that same list and then notifies
 * the adapter. Paging is driven by the adapter: its load-more callback raises pageNum before the
 * request, and each response tells it whether more pages exist. pageNum, mKey and mData are shared
 * by the listeners, the EventBus handler and the response callbacks. addClickListener uses
 * mProviderOrderAdapter, so it depends on initView having built it.
 */
package mall.zgtc.com.smp.ui.provider.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ProviderOrderAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.providerorder.ProviderOrderBean;
import mall.zgtc.com.smp.message.SendGoodsMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;

/**
 * Keyword search over the service station's mall orders (all statuses), with paged loading.
 * A row opens ProviderOrderDetailsActivity, its 发货 button SendGoodsActivity. Nothing is loaded
 * until the first search.
 */
public class SearchProviderOrderActivity extends BaseActivity {
    /**
     * Assigned by the binding class; they are null before binding and after unbind.
     */
    EditText mEtSearch;
    TextView mTvCancel;
    RecyclerView mRvProviderOrder;

    /**
     * pageNum is 1-based. Page 1 replaces the list and higher pages append to it.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page, sent with every request.
     */
    private int pageSize = 10;
    private ProviderOrderAdapter mProviderOrderAdapter;
    /**
     * The same list object the adapter holds, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<ProviderOrderBean> mData;
    private View mEmptyView;
    /**
     * The last submitted keyword; null until the first search.
     */
    private String mKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_provider_order;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        // Inflated with a null parent, because the adapter attaches it and it must not be added to
        // any view group here.
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_service, null);
        mProviderOrderAdapter = new ProviderOrderAdapter(mBaseActivity, mData);
        mProviderOrderAdapter.setEmptyView(mEmptyView);
        mProviderOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        // A vertical list with no reversed layout, so page two is appended below page one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvProviderOrder.setLayoutManager(layoutManager);
        mRvProviderOrder.setAdapter(mProviderOrderAdapter);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void addClickListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the keyboard's default handling still
                // applies to them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty field still searches, sending an empty keyword.
                    mKey = mEtSearch.getText().toString();
                    // Resetting to 1 makes the response clear the previous results instead of
                    // appending to them.
                    pageNum = 1;
                    searchOrder();
                    return true;
                }
                return false;
            }
        });
        mProviderOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page rises before the request, so onNext sees pageNum above 1 and appends;
                // after page 1 it asks for page 2.
                pageNum++;
                searchOrder();
            }
        }, mRvProviderOrder);
        mProviderOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mBaseActivity, ProviderOrderDetailsActivity.class);
                intent.putExtra("orderId", mData.get(position).getOrderId());
                startActivity(intent);
            }
        });
        // The only child click the adapter registers is tv_send (发货).
        mProviderOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mBaseActivity, SendGoodsActivity.class);
                // SendGoodsActivity reads this key with getLongExtra and falls back to 0 when it
                // is absent.
                intent.putExtra("orderId", mData.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    /**
     * After goods are sent, the current search is run again from page 1, as the order lists do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object msg) {
        // A null mKey means no search has run yet, so there are no results to refresh.
        if (msg instanceof SendGoodsMessage && mKey != null) {
            pageNum = 1;
            searchOrder();
        }
    }

    /**
     * Wired by the binding class to clicks on tv_cancel.
     */
    public void onViewClicked() {
        // Closes the screen without searching or sending anything back.
        finish();
    }

    //搜索
    private void searchOrder() {
        // Both onNext and apiError dismiss this dialog, so it closes whether the request succeeds
        // or fails.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager()
                .getProviderOrderList(SPManger.getServiceCenterId(), null, mKey, pageNum, pageSize)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<ProviderOrderBean>>() {
                    @Override
                    public void onNext(BaseRequestPagerInfo<ProviderOrderBean> info) {
                        // The superclass callback runs first, before the list is touched.
                        super.onNext(info);
                        mLoadingDialog.dismiss();
                        // For example, a first search returns 10 rows, so mData holds 10; a
                        // load-more for page 2 keeps them and adds the next 10, giving 20.
                        if (pageNum == 1) {
                            mData.clear();
                        }
                        mData.addAll(info.getList());
                        // A full refresh, because page 1 may have replaced every row.
                        mProviderOrderAdapter.notifyDataSetChanged();
                        // loadMoreComplete lets the adapter ask for the next page again, while
                        // loadMoreEnd stops it from asking for more.
                        if (info.isHasNextPage()) {
                            mProviderOrderAdapter.loadMoreComplete();
                        } else {
                            mProviderOrderAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        // The dialog is dismissed before any branch, so even an error does not
                        // leave it on screen.
                        mLoadingDialog.dismiss();
                        // no_data on page 1 means nothing matched: the empty view shows. On a
                        // later page it ends the list and keeps its rows.
                        if (e.code == ApiErrorCode.no_data && pageNum > 1) {
                            mProviderOrderAdapter.loadMoreEnd();
                        } else if (e.code == ApiErrorCode.no_data) {
                            // Clearing the rows of an earlier search empties the list, so the
                            // adapter's empty view appears.
                            mData.clear();
                            mProviderOrderAdapter.notifyDataSetChanged();
                        } else {
                            // Other errors show the server message and let the load-more footer
                            // offer a retry.
                            ToastUtils.showShortToast(e.getMessage());
                            mProviderOrderAdapter.loadMoreFail();
                        }
                    }
                }));
    }
}
