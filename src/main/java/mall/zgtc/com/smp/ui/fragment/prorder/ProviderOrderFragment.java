/*
 * Shows a paged list of service-center orders, filtered by the "from" argument, with
 * pull-to-refresh, load-more, and row taps that open order details or the send-goods screen.
 * pageNum is the shared paging state: refresh and SendGoodsMessage reset it to 1, load-more
 * increments it, and getProviderOrderList reads it to replace the list on page 1 or append on
 * later pages. initView must build the adapter before addClick attaches listeners to it.
 */
package mall.zgtc.com.smp.ui.fragment.prorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ProviderOrderAdapter;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.providerorder.ProviderOrderBean;
import mall.zgtc.com.smp.message.SendGoodsMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.provider.order.ProviderOrderDetailsActivity;
import mall.zgtc.com.smp.ui.provider.order.SendGoodsActivity;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务商订单页面
 */
public class ProviderOrderFragment extends BaseFragment {

    RecyclerView mRvProviderOrder;
    SwipeRefreshLayout mSwipe;
    private ProviderOrderAdapter mProviderOrderAdapter;
    private List<ProviderOrderBean> mDatas;
    private View mEmptyView;
    /**
     * 1-based page requested next; lowered again when a later page fails so the same page is
     * retried.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Sent with every list request; set once in initView from the "from" argument.
     */
    private int orderStatus;

    /**
     * Stores "from" in the arguments, which survive fragment recreation, rather than in a field.
     */
    public static ProviderOrderFragment newInstance(int from) {
        ProviderOrderFragment fragment = new ProviderOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_provider_order;
    }

    @Override
    public void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Falls back to 2 when the argument is absent.
        orderStatus = getArguments().getInt("from", 2);
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.providerColor));
        // Must run before addClick, which attaches listeners to the adapter built here.
        initRecyclerView();
        addClick();
        getProviderOrderList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Not sticky, so only events posted while registered reload the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object msg) {
        if (msg instanceof SendGoodsMessage) {
            pageNum = 1;
            getProviderOrderList();
        }
    }


    private void addClick() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getProviderOrderList();
            }
        });
        mProviderOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request; page 2 after page 1 shows the next 10 rows.
                pageNum++;
                getProviderOrderList();
            }
        }, mRvProviderOrder);
        mProviderOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mBaseActivity, ProviderOrderDetailsActivity.class);
                // position indexes mDatas, so rows must be shown in mDatas order.
                intent.putExtra("orderId", mDatas.get(position).getOrderId());
                startActivity(intent);
            }
        });
        mProviderOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click the adapter reports opens the send-goods screen for that row's
                // order.
                Intent intent = new Intent(mBaseActivity, SendGoodsActivity.class);
                intent.putExtra("orderId", mDatas.get(position).getOrderId());
                startActivity(intent);
            }
        });

    }

    private void initRecyclerView() {
        mDatas = new ArrayList<>();
        // Shown by the adapter whenever mDatas is empty.
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_service, null);
        mProviderOrderAdapter = new ProviderOrderAdapter(mBaseActivity, mDatas);
        mProviderOrderAdapter.setEmptyView(mEmptyView);
        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity, RecyclerView.VERTICAL, false);

        mProviderOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRvProviderOrder.setLayoutManager(manager);
        mRvProviderOrder.setAdapter(mProviderOrderAdapter);
    }

    /**
     * 获取服务中心订单列表
     */
    public void getProviderOrderList() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getProviderOrderList(SPManger.getServiceCenterId(), orderStatus, "", pageNum, pageSize)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<ProviderOrderBean>>() {
                    @Override
                    public void onNext(BaseRequestPagerInfo<ProviderOrderBean> result) {
                        super.onNext(result);
                        mLoadingDialog.dismiss();
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }

                        // Page 1 replaces the rows, later pages append: 10 rows, then page 2 with
                        // 10 more gives 20.
                        if (pageNum == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(result.getList());
                        mProviderOrderAdapter.notifyDataSetChanged();
                        // loadMoreComplete allows the next load-more request; loadMoreEnd stops
                        // further requests.
                        if (result.isHasNextPage()) {
                            mProviderOrderAdapter.loadMoreComplete();
                        } else {
                            mProviderOrderAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                        // no_data on a later page ends the list and keeps its rows; on page 1 it
                        // empties the list so the empty view appears; other errors show a toast and
                        // keep the current rows, and a failed next page can be retried.
                        if (e.code == ApiErrorCode.no_data && pageNum > 1) {
                            mProviderOrderAdapter.loadMoreEnd();
                        } else if (e.code == ApiErrorCode.no_data) {
                            mDatas.clear();
                            mProviderOrderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                            mProviderOrderAdapter.loadMoreFail();
                            // Undoes the increment: a failure at page 3 sets it back to 2, so the
                            // next scroll asks for page 3 again.
                            if (pageNum > 1) pageNum--;
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs destruction only; nothing is released here.
        Log.e("TAG", "ProviderOrderFragment 页面销毁");

    }
}
