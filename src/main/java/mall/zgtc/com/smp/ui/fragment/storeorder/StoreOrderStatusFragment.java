/*
 * Shows one store-order status as a paged, pull-to-refresh list, loading pages of 10 orders into
 * the shared mData list that the adapter renders. initView must run first: it reads the status,
 * builds the dialogs, the list and the popup, then wires the listeners, and loads page 1 only when
 * a member id is stored. Tapping a row's child view records that order and its position in
 * mOpeOrderListBean and mOpePosition. The popup, the delete dialog and the cancel, delete and
 * confirm requests read those two fields later. Each of those three requests treats an
 * ApiErrorCode.no_data error as success and updates the list locally.
 */
package mall.zgtc.com.smp.ui.fragment.storeorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.StoreOrderAdapter;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.order.OrderListBean;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.store.order.LogisticsInformationActivity;
import mall.zgtc.com.smp.ui.store.order.OrderDetailsActivity;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;
import mall.zgtc.com.smp.view.dialog.CommonTvOneDialog;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonOneButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 门店订单状态列表的fragment
 */
public class StoreOrderStatusFragment extends BaseFragment{
    @BindView(R.id.rv_store_order)
    RecyclerView mRvStoreOrder;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    Unbinder unbinder;
    /**
     * One-based page to request next: load-more raises it, refresh and login reset it to 1, and a
     * failed request lowers it again when it is above 1.
     */
    private int pageNum=1;
    /**
     * Comes from the "from" argument; -1 asks the server for orders of every status by sending a
     * null status.
     */
    private int orderStatus;
    private int pageSize=10;
    private StoreOrderAdapter mStoreOrderAdapter;
    private List<OrderListBean> mData;
    private View mEmptyView;
    private PopupWindow mPop;
    private View mPopView;
    private TextView mTvPopMore;
    private int mOpePosition;//当前操作的item的位置
    private OrderListBean mOpeOrderListBean;//当前操作的项的内容
    private CommonTvTwoDialog mTwoTips;
    private CommonTvOneDialog mOneTips;

    /**
     * Puts the status under "from", the key initView reads back, so the fragment needs to be
     * created here for getArguments to be non-null.
     */
    public static StoreOrderStatusFragment newInstance(int from){
        StoreOrderStatusFragment storeOrderStatusFragment=new StoreOrderStatusFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("from",from);
        storeOrderStatusFragment.setArguments(bundle);
        return storeOrderStatusFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_order_status;    }

    @Override
    public void initView() {
        super.initView();
        //先注册eventbus 一旦发生账号切换的问题立即重新拉去用户数据刷新页面
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.them_store_color));
        //订单状态
        orderStatus = getArguments().getInt("from");
        mTwoTips = new CommonTvTwoDialog(mBaseActivity, "确定删除订单？删除后已使用的优惠券不再返还");
        mOneTips=new CommonTvOneDialog(mBaseActivity,"成功");
        // This order matters: addClick attaches listeners to mStoreOrderAdapter, mTvPopMore and
        // the dialogs, so all of them must already exist when it runs.
        initRecyclerView();
        initPopupWindow();
        addClick();
        // With no member id (-1) nothing is requested and the empty list stays until a
        // LoginMessage triggers the first load.
        if (SPManger.getMemberId()!=-1){
            getOrderList();
        }

    }

    private void initPopupWindow() {
        mPopView = LayoutInflater.from(mBaseActivity).inflate(R.layout.pop_more, null);
        mTvPopMore=mPopView.findViewById(R.id.tv_ope);
        // Measuring with unspecified specs gives the popup its natural height before it is shown;
        // dealWithChildClick needs that height to place the popup above the tapped icon.
        mPopView.measure(0, 0);
        // The last argument makes the popup window focusable.
        mPop = new PopupWindow(mPopView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
    }

    private void addClick() {
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops the current rows first, so the list is empty while page 1 is
                // reloading.
                pageNum=1;
                mData.clear();
                mStoreOrderAdapter.notifyDataSetChanged();
                getOrderList();
            }
        });
        mStoreOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if the request fails, apiError steps it
                // back so the next load-more asks for the same page.
                pageNum++;
                getOrderList();
            }
        }, mRvStoreOrder);
        mStoreOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               dealWithChildClick(adapter,view,position);
            }
        });
        mStoreOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                 //进入订单详情
                Intent intent = new Intent(mBaseActivity, OrderDetailsActivity.class);
                intent.putExtra("orderId",mData.get(position).getOrderId());
                startActivity(intent);
            }
        });
        mTvPopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The popup text was chosen from the same status in dealWithChildClick: status 1
               // cancels the order directly, and status 5 asks for confirmation before deleting;
               // any other status only closes the popup.
               if (mOpeOrderListBean.getStatus()==1){
                   //取消订单
                   cancelOrder();
               }else if (mOpeOrderListBean.getStatus()==5){
                   //已取消 删除订单
                   mTwoTips.show();
               }
               mPop.dismiss();
            }
        });
        mTwoTips.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                mTwoTips.dismiss();//取消删除 关闭弹框
            }

            @Override
            public void setOnclickRight(View view) {
                //删除订单
                deleteOrder();
                mTwoTips.dismiss();
            }
        });
        mOneTips.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View view) {
                //关闭提示弹框
                mOneTips.dismiss();
            }
        });
    }

    /**
     * EventBus delivers every posted object here on the main thread, and only a LoginMessage
     * reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object object){
        if (object instanceof LoginMessage){
            pageNum=1;
            mData.clear();
            mStoreOrderAdapter.notifyDataSetChanged();
            getOrderList();
        }
    }

    /**
     * 列表中中每个item的子控件 点击的过程中要做的事件都在这里
     * @param adapter
     * @param view
     * @param position
     */
    private void dealWithChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Recorded for later use by the popup, the dialogs and the request callbacks, which have
        // no position of their own.
        mOpeOrderListBean = mData.get(position);
        mOpePosition=position;//获取被点击的订单的信息
        switch (view.getId()) {
            case R.id.iv_more:
                //设置取消或者删除订单 显示popupwindow
                if (mOpeOrderListBean.getStatus()==1){
                    mTvPopMore.setText("取消订单");
                }else if (mOpeOrderListBean.getStatus()==5){
                    mTvPopMore.setText("删除订单");
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                //显示窗口
                mPop.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - mPopView.getMeasuredHeight());
                break;
            case R.id.tv_bt1:
                //查看物流
                Intent intent = new Intent(mBaseActivity, LogisticsInformationActivity.class);
                intent.putExtra("orderId", mOpeOrderListBean.getOrderId());
                startActivity(intent);
                break;
            // The second button depends on status: for 1 it opens the order details, for 3 it
            // confirms receipt, and for any other status it does nothing.
            case R.id.tv_bt2:
                if (mOpeOrderListBean.getStatus()==1){
                    //进入订单详情页
                    Intent detailsIntent = new Intent(mBaseActivity, OrderDetailsActivity.class);
                    detailsIntent.putExtra("orderId",mOpeOrderListBean.getOrderId());
                    startActivity(detailsIntent);
                }else if (mOpeOrderListBean.getStatus()==3){
                    //确认收货
                    doneOrder();
                }
                break;
        }
    }

    private void initRecyclerView() {
        mData = new ArrayList<>();
        // The adapter shows this view whenever mData is empty, including after a no_data reply.
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_service, null);
        // The adapter shares the mData list itself, so every change to mData must be followed by a
        // notify call to show up.
        mStoreOrderAdapter = new StoreOrderAdapter(mBaseActivity,mData);
        mStoreOrderAdapter.setEmptyView(mEmptyView);
        mStoreOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvStoreOrder.setLayoutManager(layoutManager);
        mRvStoreOrder.setAdapter(mStoreOrderAdapter);
    }


    //获取订单列表
    public void getOrderList() {
        mLoadingDialog.show();
        // Stays null for the all-orders list (orderStatus -1); otherwise the boxed status is sent.
        Integer status=null;
        //在点击全部触发网络请求的时候订单状态传入null
        if (orderStatus!=-1){
            status=orderStatus;
        }
        addDisposable(ApiModule.getApiManager().getOrderList(
                status,
                "",
                pageNum,
                pageSize)
                .subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<OrderListBean>>() {

                    @Override
                    public void onNext(BaseRequestPagerInfo<OrderListBean> data) {
                        super.onNext(data);
                        mLoadingDialog.dismiss();
                        // A page-1 reply replaces the contents instead of appending, so a reload
                        // never duplicates rows already shown.
                        if (pageNum==1){
                            mData.clear();
                        }
                        if (mSwipe.isRefreshing()){
                            mSwipe.setRefreshing(false);
                        }
                        mData.addAll(data.getList());
                        mStoreOrderAdapter.notifyDataSetChanged();
                        // While hasNextPage is true, load-more stays armed for the next page;
                        // otherwise loadMoreEnd marks the end of the list.
                        if (data.isHasNextPage()){
                            mStoreOrderAdapter.loadMoreComplete();
                        }else {
                            mStoreOrderAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (mSwipe.isRefreshing()){
                            mSwipe.setRefreshing(false);
                        }
                        // A no_data error means an empty page, so the list is only redrawn. For
                        // any other error, the rollback below means that when page 3 fails,
                        // pageNum returns to 2 and the next load-more asks for page 3 again.
                        if (e.code== ApiErrorCode.no_data){
                            mStoreOrderAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.showShortToast(e.getMessage());
                            mStoreOrderAdapter.loadMoreFail();
                            if (pageNum > 1) pageNum--;
                        }
                    }

                }));
    }

    //删除订单
    private void deleteOrder() {
        mLoadingDialog.show();
        // onNext only closes the loading dialog; success is signalled through apiError with
        // no_data.
        addDisposable(ApiModule.getApiManager().deleteOrder(mOpeOrderListBean.getOrderId())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object responseBody) {
                        super.onNext(responseBody);
                        mLoadingDialog.dismiss();
                   }
                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code==ApiErrorCode.no_data){
                            //删除成功 显示提示并从订单列表中移除
                            mOneTips.setContent("删除订单成功");
                            mOneTips.show();
                            // Removes the row at the recorded position and redraws the whole list.
                            mData.remove(mOpePosition);
                            mStoreOrderAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }

                }));
    }

    //取消订单
    private void cancelOrder() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().cancelOrder(mOpeOrderListBean.getOrderId())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object responseBody) {
                        super.onNext(responseBody);
                        mLoadingDialog.dismiss();
                    }
                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code==ApiErrorCode.no_data){
                            //取消订单成功 更新当前的订单的状态为已取消
                            mOpeOrderListBean.setStatus(5);
                            mStoreOrderAdapter.notifyItemChanged(mOpePosition);
                        }else {
                             ToastUtils.showShortToast(e.getMessage());
                        }
                    }

                }));
    }
    //确认收货
    private void doneOrder() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().confirmOrder(mOpeOrderListBean.getOrderId())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code==ApiErrorCode.no_data){
                            //确认收货成功 并且更新此项的状态
                            mOneTips.setContent("确认收货成功");
                            mOneTips.show();
                            // Status 4 is outside both tv_bt2 cases, so tapping that button on
                            // this row afterwards does nothing.
                            mOpeOrderListBean.setStatus(4);
                            mStoreOrderAdapter.notifyItemChanged(mOpePosition);
                        }else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }

                }));
    }

}
