/*
 * Shows a paged list of engine-oil insurance orders for one store, along with that store's
 * available and used code counts. From here the user can switch store, search, refresh, open an
 * order or start a new one. The store id starts as the SPManger value and is replaced by the store
 * picked in SelectStoreActivity. pageNum, mData and mAdapter are shared by the load-more, refresh,
 * event and store-switch paths, and each of them ends in requestEngineOilOrder. getCodeAmount
 * fills mAmountBean, which onViewClicked checks before it opens the create screen.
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
import mall.zgtc.com.smp.adapter.MotorOilOderAdapter;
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

public class InsurancePolicyMotorOilListActivity extends BaseActivity {

    /**
     * These view fields are assigned by InsurancePolicyMotorOilListActivity_ViewBinding from
     * layout ids and set back to null by its unbind.
     */
    TitleBar mTitleBar;
    TextView mTvOrderType;
    TextView mTvUsefulAmount;
    TextView mTvUsedAmount;
    TextView mTvCreateOrder;
    TextView mEtSearch;
    RecyclerView mRvOrder;
    SwipeRefreshLayout mSwipe;
    /**
     * The store whose orders and counts are requested; a SPManger id of -1 is treated everywhere
     * here as having no registered store.
     */
    private long mStoreId;
    /**
     * One-based page index: raised before each load-more request, reset to 1 for a full reload,
     * and lowered again when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private MotorOilOderAdapter mAdapter;
    /**
     * The adapter is built on this exact list and it is changed in place before
     * notifyDataSetChanged, so it must not be reassigned after initRecyclerView.
     */
    private List<AntifreezeOrderListBean> mData;
    /**
     * Last successful count response; it stays null until getCodeAmount first succeeds.
     */
    private AmountBean mAmountBean;
    private TextView mTvTitle;
    private int mType;
    /**
     * Request code matched in onActivityResult to recognise the store picker's result.
     */
    private int CHOOSE_STORE = 102;

    @Override
    public void initView() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.them_store_color));
        mTvOrderType.setText("机油保单");
        mStoreId = SPManger.getStoreId();
        mTvTitle = mTitleBar.findViewById(R.id.title_bar_tv_title);
        if (SPManger.getStoreId() != -1) {
            mTvTitle.setText(SPManger.getStoreName());
        } else {
            mTvTitle.setText("未注册门店");
        }
        // The down-arrow on the title marks it as tappable; clickTitle opens the store picker.
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arr_down), null);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvOrder.setLayoutManager(manager);
        mAdapter = new MotorOilOderAdapter(mData);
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
                Intent intent = new Intent(mBaseActivity, SelectStoreActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, CHOOSE_STORE);
            }
        });
        // The listener is attached with mRvOrder so the adapter can fire it when the list scrolls
        // to its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 2 fails, apiError drops pageNum back to 1, and the next scroll
                // asks for page 2 again.
                pageNum++;
                requestEngineOilOrder();
            }
        }, mRvOrder);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mBaseActivity, CreateInsuranceOrderActivity.class);
                intent.putExtra("storeId", mStoreId);
                intent.putExtra("type", 1);
                // position indexes mData directly because the adapter displays that same list.
                intent.putExtra("orderId", mData.get(position).getId());
                startActivity(intent);
            }
        });
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gate reads the stored store id, but the search screen receives mStoreId,
                // which may be a store picked in this screen.
                if (SPManger.getStoreId() != -1) {
                    Intent intent = new Intent(mBaseActivity, SearchInsuranceOrderActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("storeId", mStoreId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast("未注册门店");
                }
            }
        });
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a store, the spinner is stopped here because no request would otherwise
                // stop it.
                if (SPManger.getStoreId() != -1) {
                    getCodeAmount();
                    pageNum = 1;
                    requestEngineOilOrder();
                } else {
                    mSwipe.setRefreshing(false);
                    ToastUtils.showShortToast("未注册门店");
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread; only UpdataInsuranceOrderMessage triggers a
     * reload of counts and the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object object) {
        if (object instanceof UpdataInsuranceOrderMessage) {
            getCodeAmount();
            pageNum = 1;
            requestEngineOilOrder();
        }
    }


    @Override
    public void requestData() {
        // pageNum is still 1 here, so the first response replaces the list instead of appending to
        // it.
        if (SPManger.getStoreId() != -1) {
            getCodeAmount();
            requestEngineOilOrder();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fetches counts for mStoreId, shows the used count in parentheses and the available count
     * beside it, and keeps the bean for onViewClicked.
     */
    private void getCodeAmount() {
        addDisposable(ApiModule.getApiManager().getCodeAmount(mStoreId, 2).subscribeWith(new HttpResultObserver<AmountBean>() {
            @Override
            public void onNext(AmountBean amountBean) {
                super.onNext(amountBean);
                mAmountBean = amountBean;
                mTvUsedAmount.setText("(已使用" + amountBean.getUseNum() + "个)");
                mTvUsefulAmount.setText(amountBean.getAvailableNum() + "");

            }

            @Override
            public void apiError(ApiException e) {
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    /**
     * Requests page pageNum of pageSize rows for mStoreId with an empty second argument;
     * addDisposable takes ownership of the subscription.
     */
    private void requestEngineOilOrder() {
        addDisposable(ApiModule.getApiManager().getEngineOilList(mStoreId, "", pageNum, pageSize)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<AntifreezeOrderListBean>>() {
                    @Override
                    public void onNext(BaseRequestPagerInfo<AntifreezeOrderListBean> baseRequestPagerInfo) {
                        super.onNext(baseRequestPagerInfo);
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        // Page 1 replaces the list, and later pages append to it: with pageSize
                        // 10, page 3 adds rows 21 to 30 after the 20 already shown.
                        if (pageNum == 1) {
                            mData.clear();
                        }
                        // loadMoreComplete lets scrolling request the next page again, while
                        // loadMoreEnd stops further load-more calls.
                        if (baseRequestPagerInfo.isHasNextPage()) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                        mData.addAll(baseRequestPagerInfo.getList());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        // The adapter shows its failed state so the user can retry, and pageNum is
                        // rolled back so the retry asks for the same page.
                        mAdapter.loadMoreFail();
                        if (pageNum > 1) pageNum--;
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_policy_list;
    }

    /**
     * The binding class calls this when the create-order view is clicked.
     */
    public void onViewClicked() {
        if (SPManger.getStoreId() != -1) {
            // the code amount may not have loaded yet
            if (mAmountBean != null && mAmountBean.getAvailableNum() != 0) {
                Intent intent = new Intent(mBaseActivity, CreateInsuranceOrderActivity.class);
                intent.putExtra("storeId", mStoreId);
                startActivity(intent);
            } else {
                ToastUtils.showShortToast("可用防伪码数量不足,无法创建");
            }
        } else {
            ToastUtils.showShortToast("请注册门店后操作");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent there is nothing to read, so the current store stays.
        if (data == null) {
            return;
        }
        if (requestCode == CHOOSE_STORE) {
            long storeId = data.getLongExtra("storeId", 0);
            // 0 is the fallback when the extra is absent and is taken as no selection.
            if (storeId == 0) {
                return;
            }
            mStoreId = storeId;
            // Resetting to page 1 makes the response replace the previous store's rows instead of
            // appending to them.
            pageNum = 1;
            mTvTitle.setText(data.getStringExtra("storeName"));
            requestEngineOilOrder();
            getCodeAmount();
        }
    }
}
