/*
 * Shows a page-by-page list of replenishment orders for the current service center, optionally
 * limited to one status given at creation. initView reads the status, builds the adapter, wires
 * the item-click, load-more and pull-to-refresh callbacks, then fetches page 1. Each callback, and
 * any LoginMessage event, adjusts pageNum and calls requestData. Its response either replaces the
 * list (page 1) or appends to it. pageNum, mData and the adapter are the state that every one of
 * these paths reads and changes.
 */
package mall.zgtc.com.smp.ui.fragment.replenishment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ReplenishmentOrderAdapter;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.replenishment.ReplenishmentOrderBean;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.provider.replenishment.ReplenishmentDetailsActivity;
import mall.zgtc.com.smp.view.CustomLoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplenishmentOrderFragment extends BaseFragment {


  /**
   * Package-visible because ReplenishmentOrderFragment_ViewBinding assigns these two views
   * directly.
   */
  SwipeRefreshLayout mSwipe;
  RecyclerView mRvReplenishmentOrder;

  private View mEmptyView;
  private ReplenishmentOrderAdapter mReplenishmentOrderAdapter;
  private List<ReplenishmentOrderBean> mData;

  /**
   * Status filter read from the arguments; -1 means no filter.
   */
  private int status;
  /**
   * 1-based index of the page last requested; it is reset to 1 for a full reload.
   */
  private int pageNum = 1;
  private int pageSize = 10;

  /**
   * The key "from" must match the key initView reads back.
   */
  public static ReplenishmentOrderFragment newInstance(int status){
    ReplenishmentOrderFragment replenishmentOrderFragment = new ReplenishmentOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("from", status);
    replenishmentOrderFragment.setArguments(bundle);
    return replenishmentOrderFragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_replenishment_order;
  }

  @Override
  public void initView() {
    super.initView();
    // EventBus throws if the same subscriber is registered twice, so registration is guarded in
    // case initView runs again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    status = getArguments().getInt("from");
    mSwipe.setColorSchemeColors(getActivity().getResources().getColor(R.color.providerColor));
    initRecyclerView();
    addClick();
    requestData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getMessage(Object message) {
    if (message instanceof LoginMessage) {
      pageNum = 1;
      requestData();
    }
  }

  private void addClick() {
    mReplenishmentOrderAdapter.setOnItemClickListener(
        (adapter, view, position) -> {
          Intent intent = new Intent(mBaseActivity, ReplenishmentDetailsActivity.class);
          intent.putExtra("orderId", mData.get(position).getId());
          startActivity(intent);
        });
    // Each load-more advances pageNum before requesting. After pages 1 and 2 are shown, the next
    // request asks for page 3.
    mReplenishmentOrderAdapter.setOnLoadMoreListener(()->{
      pageNum++;
      requestData();
    }, mRvReplenishmentOrder);
    mSwipe.setOnRefreshListener(() -> {
      pageNum = 1;
      requestData();
    });
  }

  private void initRecyclerView() {
    mData = new ArrayList<>();
    mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_service, null);

    mReplenishmentOrderAdapter = new ReplenishmentOrderAdapter(mBaseActivity, mData);
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
    mReplenishmentOrderAdapter.setEmptyView(mEmptyView);
    mReplenishmentOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
    mRvReplenishmentOrder.setLayoutManager(linearLayoutManager);
    mRvReplenishmentOrder.setAdapter(mReplenishmentOrderAdapter);
  }

  private void requestData(){
    // With no service center (id -1), no request is made. The list is emptied and any refresh
    // spinner is stopped, so the empty view shows.
    if(SPManger.getServiceCenterId() == -1){
      mData.clear();
      mReplenishmentOrderAdapter.notifyDataSetChanged();
      if(mSwipe.isRefreshing()){
        mSwipe.setRefreshing(false);
      }
      return;
    }
    mLoadingDialog.show();
    // A null filter leaves the status out of the query. For example, status -1 sends null and
    // status 2 sends 2.
    Integer statusFilter = null;
    if(status!=-1){
      statusFilter = status;
    }
    addDisposable(ApiModule.getApiManager().getReplenishmentOrder(SPManger.getServiceCenterId(),"",statusFilter,pageNum,pageSize).subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<ReplenishmentOrderBean>>() {
      @Override
      public void onNext(BaseRequestPagerInfo<ReplenishmentOrderBean> replenishmentOrderBeanBaseRequestPagerInfo) {
        super.onNext(replenishmentOrderBeanBaseRequestPagerInfo);
        mLoadingDialog.dismiss();
        // Page 1 replaces the list, which covers both pull-to-refresh and a LoginMessage reload;
        // later pages are appended.
        if(pageNum == 1){
          mData.clear();
        }
        if (mSwipe.isRefreshing()) {
          mSwipe.setRefreshing(false);
        }
        mData.addAll(replenishmentOrderBeanBaseRequestPagerInfo.getList());
        mReplenishmentOrderAdapter.notifyDataSetChanged();
        // loadMoreEnd shows the end footer and stops further load-more callbacks. loadMoreComplete
        // lets the next scroll to the bottom request another page.
        if(replenishmentOrderBeanBaseRequestPagerInfo.isHasNextPage()){
          mReplenishmentOrderAdapter.loadMoreComplete();
        }else {
          mReplenishmentOrderAdapter.loadMoreEnd();
        }
      }

      @Override
      public void apiError(ApiException e) {
        mLoadingDialog.dismiss();
        mReplenishmentOrderAdapter.loadMoreFail();
        // Undoes the increment from the load-more listener so the failed page is retried. A
        // failure on page 3 leaves pageNum at 2, and the next load-more asks for page 3 again.
        // Page 1 is never decremented.
        if (pageNum > 1) pageNum--;
        if (mSwipe.isRefreshing()) {
          mSwipe.setRefreshing(false);
        }
      }
    }));

  }
}
