/*
 * Shows a service center's stock totals and its list of stocked goods. requestData fetches the
 * stock for SPManger.getServiceCenterId() and fills the two totals, the level button and the
 * adapter's list. The fetch runs from initView, from pull-to-refresh, and from EventBus messages
 * that report a tab change, a refresh or a login change. onViewClicked opens search or level
 * screens depending on state kept in SPManger.
 */
package mall.zgtc.com.smp.ui.fragment.provider;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.StockGoodsAdapter;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.stock.StockGoodsInfoBean;
import mall.zgtc.com.smp.data.netdata.stock.StockInfoBean;
import mall.zgtc.com.smp.message.ChangeFragmentMessage;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.message.RefreshMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.provider.stock.SearchStockActivity;
import mall.zgtc.com.smp.ui.provider.stock.UpServiceLevelActivity;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 虚拟库存
 */
public class PvVirtualInventoryFragment extends BaseFragment {

    /**
     * These view fields must be set before initView runs, because it uses mSwipe and the list
     * right away.
     */
    TextView mTvSearch;
    TextView mTvMaxStock;
    TextView mTvCurrentStock;
    TextView mTvGoLevel;
    RecyclerView mRvStockGoods;
    SwipeRefreshLayout mSwipe;

    private List<StockGoodsInfoBean> mDatas;
    private StockGoodsAdapter mStockGoodsAdapter;
    private View mEmptyView;

    public static PvVirtualInventoryFragment newInstance(String providerActivityFrom) {
        PvVirtualInventoryFragment fragment = new PvVirtualInventoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", providerActivityFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pv_virtual_inventory;
    }

    @Override
    public void initView() {
        super.initView();
        // The check keeps the fragment from registering twice if initView runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipe.setColorSchemeColors(getActivity().getResources().getColor(R.color.providerColor));
        // The list must exist before requestData runs, because the response handler clears and
        // refills mDatas.
        initRecyclerView();
        requestData();
        addClick();
    }

    private void addClick() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    /**
     * The subscriber is sticky and takes Object, so at registration it can receive earlier sticky
     * events of any type. Only three message types act. A ChangeFragmentMessage triggers a fetch
     * only when its position is 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(Object msg) {
        if (msg instanceof ChangeFragmentMessage) {
            if (((ChangeFragmentMessage) msg).getPosition() == 1) {
                requestData();
            }
        } else if (msg instanceof RefreshMessage) {
            requestData();
        } else if (msg instanceof LoginMessage) {
            // When the member id is -1, the screen is reset locally with no request: both totals
            // are set to zero text, the level button is hidden and the list is emptied.
            // Registration happens before initRecyclerView, so a sticky event delivered then can
            // arrive while mDatas and the adapter are still null, and the check skips clearing in
            // that case.
            if (SPManger.getMemberId() == -1) {
                mTvMaxStock.setText("最大库存: ¥0.0");
                mTvCurrentStock.setText("当前库存: ¥0.0");
                mTvGoLevel.setVisibility(View.GONE);
                if (mDatas != null && mStockGoodsAdapter != null) {
                    mDatas.clear();
                    mStockGoodsAdapter.notifyDataSetChanged();
                }
            } else {
                requestData();
            }
        }
    }

    private void initRecyclerView() {
        mDatas = new ArrayList<>();
        // The empty view is inflated without a parent; the adapter shows it when mDatas has no
        // items.
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_service, null);
        mStockGoodsAdapter = new StockGoodsAdapter(mBaseActivity, mDatas);
        mStockGoodsAdapter.setEmptyView(mEmptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvStockGoods.setLayoutManager(layoutManager);
        mRvStockGoods.setAdapter(mStockGoodsAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Search opens only when a service center id is stored; -1 shows a login prompt
                // instead.
                if (SPManger.getServiceCenterId() != -1) {
                    startActivity(new Intent(mBaseActivity, SearchStockActivity.class));//查看仓库
                } else {
                    ToastUtils.showShortToast("请登录后操作");
                }
                break;
            case R.id.tv_go_level:
                // The level screen opens only when SPManger.getServiceCenterStatus() is 1; any
                // other status shows a toast.
                if (SPManger.getServiceCenterStatus() == 1) {
                    Intent intent = new Intent(mBaseActivity, UpServiceLevelActivity.class);

                    // The button text is set in onNext from the stock level. At level 0 it reads
                    // "选择规模", so the intent gets type=1; other levels open the screen without the
                    // extra.
                    if (mTvGoLevel.getText().equals("选择规模")) {
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);//升级服务站
                } else {
                    ToastUtils.showShortToast("服务站审核通过即可操作");
                }

                break;
        }
    }

    private void requestData() {
        // With no center id, no request is sent, but a spinner left running by a pull-to-refresh
        // still has to be stopped here.
        if (SPManger.getServiceCenterId() == -1) { //未登录
            if (mSwipe.isRefreshing()) {
                mSwipe.setRefreshing(false);
            }
            return;
        }
        mLoadingDialog.show();
        // addDisposable hands the subscription to the base fragment.
        addDisposable(ApiModule.getApiManager().getServiceStock(SPManger.getServiceCenterId())
                .subscribeWith(new HttpResultObserver<StockInfoBean>() {
                    @Override
                    public void onNext(StockInfoBean stockInfoBean) {
                        super.onNext(stockInfoBean);
                        // Both the pull-to-refresh spinner and the loading dialog are cleared on
                        // success and on apiError, so the screen does not stay busy after either
                        // outcome.
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        mLoadingDialog.dismiss();
                        mTvMaxStock.setText("最大库存: ¥" + NumberUtils.doubleTwoPointStr(stockInfoBean.getSmpGoodsStock().getMaxStockAmount()));
                        mTvCurrentStock.setText("当前库存: ¥" + NumberUtils.doubleTwoPointStr(stockInfoBean.getSmpGoodsStock().getStockAmount()));
                        // Example: level 0 shows "选择规模", level 5 hides the button, and level 3 or
                        // any other value shows "升级规模".
                        if (stockInfoBean.getSmpGoodsStock().getLevel() == 0) {
                            mTvGoLevel.setText("选择规模");
                            mTvGoLevel.setVisibility(View.VISIBLE);
                        } else if (stockInfoBean.getSmpGoodsStock().getLevel() == 5) {
                            mTvGoLevel.setVisibility(View.GONE);
                        } else {
                            mTvGoLevel.setVisibility(View.VISIBLE);
                            mTvGoLevel.setText("升级规模");
                        }
                        // The list is replaced, not appended, so repeated refreshes and events do
                        // not pile up duplicate rows.
                        mDatas.clear();
                        mDatas.addAll(stockInfoBean.getSmpGoodsStockItemList());
                        mStockGoodsAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                    }
                }));
    }

}
