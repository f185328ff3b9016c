/*
 * Shows a store's antifreeze insurance orders in a paged list with pull-to-refresh, along with how
 * many codes that store has available and how many it has used. The store id starts as the saved
 * one and can be replaced by a store picked in SelectStoreActivity; every request uses the current
 * mStoreId. getCodeAmount fills the two counters and caches the result that gates order creation,
 * while requestAntifreezeOrder loads the page at pageNum into mData, which the adapter shares. A
 * refresh, an UpdataInsuranceOrderMessage event and a new store choice each reset pageNum to 1 and
 * reload both the list and the counts, while load-more advances one page at a time.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.AntifreezeOderAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AmountBean;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntifreezeOrderListBean;
import mall.zgtc.com.smp.message.UpdataInsuranceOrderMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.store.order.SelectStoreActivity;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsurancePolicyAntifreezeListActivity extends BaseActivity {
    TitleBar mTitleBar;
    TextView mTvOrderType;
    TextView mTvUsefulAmount;
    TextView mTvUsedAmount;
    TextView mTvCreateOrder;
    TextView mEtSearch;
    RecyclerView mRvOrder;
    SwipeRefreshLayout mSwipe;
    private AntifreezeOderAdapter mAdapter;
    /**
     * This is the same list object the adapter was built with, so clearing it or adding to it and
     * then calling notifyDataSetChanged updates the rows.
     */
    private List<AntifreezeOrderListBean> mData;
    /**
     * Holds the last code counts from the server; it stays null until the first getCodeAmount call
     * succeeds.
     */
    private AmountBean mAmountBean;
    private int mType;
    /**
     * Request code for the store picker; onActivityResult compares against it to find that result.
     */
    private int CHOOSE_STORE = 102;
    private TextView mTvTitle;

    /**
     * The store whose orders and counts are shown. It starts as the saved store and changes when a
     * store is picked.
     */
    private long mStoreId;
    /**
     * pageNum counts from 1, and pageSize 10 is sent with each list request.
     */
    private int pageNum = 1, pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_policy_list;
    }

    @Override
    public void initView() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.them_store_color));
        mTvOrderType.setText("防冻液保单");
        mStoreId = SPManger.getStoreId();
        mTvTitle = mTitleBar.findViewById(R.id.title_bar_tv_title);
        // A saved store id of -1 is treated as no registered store, and the title then shows a
        // placeholder text in place of a store name.
        if (SPManger.getStoreId() != -1) {
            mTvTitle.setText(SPManger.getStoreName());
        } else {
            mTvTitle.setText("未注册门店");
        }
        // The down arrow sits beside the title, and tapping the title opens the store picker.
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arr_down), null);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvOrder.setLayoutManager(layoutManager);
        mAdapter = new AntifreezeOderAdapter(mData);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRvOrder.setAdapter(mAdapter);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                super.clickLeft(view);
                finish();
            }

            @Override
            public void clickTitle(View view) {
                super.clickTitle(view);
                // type 1 is passed to the picker, which returns the storeId and storeName extras
                // read in onActivityResult.
                Intent intent = new Intent(mBaseActivity, SelectStoreActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, CHOOSE_STORE);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number moves ahead before the request; apiError steps it back if the
                // load fails.
                pageNum++;
                requestAntifreezeOrder();
            }
        }, mRvOrder);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the create screen with type 1 and the tapped order's id. The order is read
                // from mData because the adapter shows that same list.
                Intent intent = new Intent(mBaseActivity, CreateInsuranceAntifreezeOrderActivity.class);
                intent.putExtra("storeId", mStoreId);
                intent.putExtra("type", 1);
                intent.putExtra("orderId", mData.get(position).getId());
                startActivity(intent);
            }
        });
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the saved store id, while the search screen receives the current
                // mStoreId.
                if (SPManger.getStoreId() != -1) {
                    Intent intent = new Intent(mBaseActivity, SearchInsuranceOrderActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("storeId", mStoreId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast("注册门店后操作");
                }
            }
        });
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SPManger.getStoreId() != -1) {
                    getCodeAmount();
                    pageNum = 1;
                    requestAntifreezeOrder();
                } else {
                    // Without a store nothing is loaded, so the spinner is stopped here; no
                    // response will arrive to stop it.
                    mSwipe.setRefreshing(false);
                }
            }
        });
    }

    /*
    刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object object){
        // Any other event delivered to this subscriber is ignored.
        if (object instanceof UpdataInsuranceOrderMessage){
            getCodeAmount();
            pageNum = 1;
            requestAntifreezeOrder();
        }
    }

    @Override
    public void requestData() {
        // pageNum is not reset here, so this loads whatever page it currently holds, which is 1 on
        // a fresh start.
        if (SPManger.getStoreId() != -1) {
            getCodeAmount();
            requestAntifreezeOrder();
        }else {
            ToastUtils.showShortToast("注册门店后操作");
        }
    }

    /*
    获取防伪码数量
     */
    private void getCodeAmount() {
        // The result lands in mAmountBean and the two counters, and onViewClicked later reads
        // mAmountBean.
        addDisposable(ApiModule.getApiManager().getCodeAmount(mStoreId, 1)
                .subscribeWith(new HttpResultObserver<AmountBean>() {
                    @Override
                    public void onNext(AmountBean amountBean) {
                        super.onNext(amountBean);
                        mAmountBean = amountBean;
                        // The used count is shown in parentheses, and the available count is shown
                        // as a bare number.
                        mTvUsedAmount.setText("(已使用" + amountBean.getUseNum() + "个)");
                        mTvUsefulAmount.setText(amountBean.getAvailableNum() + "");
                    }

                    @Override
                    public void apiError(ApiException e) {
                        // On failure mAmountBean keeps its previous value, so order creation stays
                        // gated by the last successful counts.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    /*
    获取防冻液列表
     */
    private void requestAntifreezeOrder() {
        // Requests the page at the current pageNum for mStoreId, pageSize rows at a time.
        addDisposable(ApiModule.getApiManager().getAntifreezeList(mStoreId, "", pageNum, pageSize)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<AntifreezeOrderListBean>>() {
                    @Override
                    public void onNext(BaseRequestPagerInfo<AntifreezeOrderListBean> list) {
                        super.onNext(list);
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        // Page 1 replaces the list and later pages are appended. For example, a
                        // refresh after three loaded pages clears the 30 rows and then shows the
                        // first 10 again.
                        if (pageNum == 1) {
                            mData.clear();
                        }
                        // loadMoreEnd marks the end, so the adapter stops asking for more;
                        // loadMoreComplete lets the next scroll to the bottom request pageNum + 1.
                        if (list.isHasNextPage()) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                        mData.addAll(list.getList());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        // The footer switches to its failed state, and a retry asks for the same page.
                        mAdapter.loadMoreFail();
                        // For example, a failed load of page 3 sets pageNum back to 2, so the
                        // retry increments it to 3 again; a failed page 1 stays at 1.
                        if (pageNum > 1) pageNum--;
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        // This uses the saved store id, so a registered store is required even when another store
        // has been picked.
        if (SPManger.getStoreId() == -1) {
            ToastUtils.showShortToast("请注册门店后操作");
            return;
        }
        // the code amount may not have been loaded yet
        if (mAmountBean == null || mAmountBean.getAvailableNum() <= 0) {
            ToastUtils.showShortToast("可用防伪码数量不足,无法创建");
        } else {
            // Only storeId is passed here, with no orderId or type, unlike the item-click path.
            Intent intent = new Intent(mBaseActivity, CreateInsuranceAntifreezeOrderActivity.class);
            intent.putExtra("storeId", mStoreId);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that comes back with no intent has nothing to read, so it is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == CHOOSE_STORE) {
            long storeId = data.getLongExtra("storeId", 0);
            // 0 is the default when the extra is absent, and such a result leaves the current
            // store unchanged.
            if (storeId == 0) {
                return;
            }
            mStoreId = storeId;
            pageNum = 1;
            mTvTitle.setText(data.getStringExtra("storeName"));
            // pageNum was reset just before, so the list is replaced rather than appended to.
            requestAntifreezeOrder();
            getCodeAmount();
        }
    }
}
