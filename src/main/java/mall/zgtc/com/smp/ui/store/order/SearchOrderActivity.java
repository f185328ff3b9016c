/*
 * A searchable, paged list of store orders with actions on each order. Submitting a key with the
 * keyboard's search action resets to page one and requests orders. Load-more requests advance the
 * page, and each response either replaces the list (page one) or appends to it; the list is shared
 * with the adapter. A child click records the touched order and its row position. The popup, the
 * dialogs and the cancel, delete and confirm requests then act on that recorded order, so they
 * depend on a child click having happened first. Each request shows the loading dialog and
 * registers its subscription with addDisposable.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.StoreOrderAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.base.BaseRequestPagerInfo;
import mall.zgtc.com.smp.data.netdata.order.OrderListBean;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.CustomLoadMoreView;
import mall.zgtc.com.smp.view.dialog.CommonTvOneDialog;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonOneButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;

public class SearchOrderActivity extends BaseActivity {
    EditText mEtSearch;
    TextView mTvCancel;
    RecyclerView mRvStoreOrder;

    private int orderStatus;
    private StoreOrderAdapter mStoreOrderAdapter;
    private List<OrderListBean> mData;
    /**
     * Pages are counted from 1, and each request asks for pageSize orders.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Search key sent with every list request; it stays null until the first search is submitted.
     */
    private String mkey;

    private PopupWindow mPop;
    private View mPopView;
    private TextView mTvPopMore;

    private CommonTvTwoDialog mTwoTips;
    private CommonTvOneDialog mOneTips;

    @Override
    public void requestData() {
    }

    @Override
    public void initView() {
        mTwoTips = new CommonTvTwoDialog(mBaseActivity, "确定删除订单？删除后已使用的优惠券不再返还");
        mOneTips = new CommonTvOneDialog(mBaseActivity, "成功");

        // The order matters: initRecyclerView creates the adapter and initPopupWindow creates
        // mTvPopMore, and addClick attaches listeners to both as well as to the dialogs.
        initRecyclerView();
        initPopupWindow();
        addClick();
    }

    @Override
    public void addClickListener() {
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // and any other action returns false so it gets its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mkey = mEtSearch.getText().toString();
                    // Resetting to page 1 makes onNext clear the old results instead of appending
                    // to them.
                    pageNum = 1;
                    getOrderList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Called by the binding when the cancel text is tapped; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    private void initPopupWindow() {
        mPopView = LayoutInflater.from(mBaseActivity).inflate(R.layout.pop_more, null);
        mTvPopMore = mPopView.findViewById(R.id.tv_ope);
        // The popup is created once with wrap-content size and reused for every row, only its text
        // and position change.
        mPop = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void addClick() {
        mStoreOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; apiError steps it back if the request
                // fails.
                pageNum++;
                getOrderList();
            }
        }, mRvStoreOrder);
        mStoreOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dealWithChildClick(adapter, view, position);
            }
        });
        mStoreOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mBaseActivity, OrderDetailsActivity.class);
                // The adapter was built on mData itself, so the clicked position indexes mData
                // directly.
                intent.putExtra("orderId", mData.get(position).getOrderId());
                startActivity(intent);
            }
        });
        mTvPopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the order recorded by the last child click: status 1
                // cancels it at once, status 5 first asks for confirmation, and any other status
                // only closes the popup.
                if (mOpeOrderListBean.getStatus() == 1) {
                    cancelOrder();
                } else if (mOpeOrderListBean.getStatus() == 5) {
                    mTwoTips.show();
                }
                mPop.dismiss();
            }
        });

        mTwoTips.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                mTwoTips.dismiss();
            }

            @Override
            public void setOnclickRight(View view) {
                // deleteOrder still acts on the order recorded when the popup was opened.
                deleteOrder();
                mTwoTips.dismiss();
            }
        });
        mOneTips.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View view) {
                mOpeOrderListBean.getStatus();
                mOneTips.dismiss();
            }
        });
    }

    private OrderListBean mOpeOrderListBean;
    private int mOpePosition;

    private void dealWithChildClick(BaseQuickAdapter adapter, View view, int
            position) {
        // The order and its position are kept in fields because the popup, the dialogs and the
        // async callbacks all read them after this method returns.
        mOpeOrderListBean = mData.get(position);
        mOpePosition = position;
        switch (view.getId()) {
            case R.id.iv_more:
                // Text is set only for status 1 or 5; for any other status the popup keeps
                // whatever text it showed last.
                if (mOpeOrderListBean.getStatus() == 1) {
                    mTvPopMore.setText("取消订单");
                } else if (mOpeOrderListBean.getStatus() == 5) {
                    mTvPopMore.setText("删除订单");
                }
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // getLocationOnScreen fills location with the x and then the y of the clicked
                // view's top-left corner. The popup is placed just below the clicked view.
                mPop.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
                break;
            case R.id.tv_bt1:
                Intent intent = new Intent(mBaseActivity, LogisticsInformationActivity.class);
                intent.putExtra("orderId", mOpeOrderListBean.getOrderId());
                startActivity(intent);
                break;
            case R.id.tv_bt2:
                // For tv_bt2, status 1 opens the order details and status 3 confirms receipt;
                // other statuses do nothing.
                if (mOpeOrderListBean.getStatus() == 1) {
                    intent = new Intent(mBaseActivity, OrderDetailsActivity.class);
                    intent.putExtra("orderId", mOpeOrderListBean.getOrderId());
                    startActivity(intent);
                } else if (mOpeOrderListBean.getStatus() == 3) {
                    doneOrder();
                }
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        // This list is owned here and shared with the adapter, so every change to it must be
        // followed by a notify call on the adapter.
        mData = new ArrayList<>();
        mStoreOrderAdapter = new StoreOrderAdapter(mBaseActivity, mData);
        mStoreOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvStoreOrder.setLayoutManager(layoutManager);
        mRvStoreOrder.setAdapter(mStoreOrderAdapter);
    }

    public void getOrderList() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getOrderList(null, mkey, pageNum, pageSize).
                subscribeWith(new HttpResultObserver<BaseRequestPagerInfo<OrderListBean>>() {
                    @Override
                    public void onNext(BaseRequestPagerInfo<OrderListBean> data) {
                        super.onNext(data);
                        mLoadingDialog.dismiss();
                        // For example, a new search on page 1 replaces the rows, while a load-more
                        // for page 2 appends its 10 orders after the first 10.
                        if (pageNum == 1) {
                            mData.clear();
                        }
                        mData.addAll(data.getList());
                        mStoreOrderAdapter.notifyDataSetChanged();
                        // loadMoreComplete lets the adapter request another page when the user
                        // scrolls further, while loadMoreEnd stops further load-more requests.
                        if (data.isHasNextPage()) {
                            mStoreOrderAdapter.loadMoreComplete();
                        } else {
                            mStoreOrderAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // A no_data code is not treated as a failure: it shows no toast and keeps
                        // the page number. Any other code rolls the page back, so if page 3 fails,
                        // pageNum returns to 2 and the next load-more asks for page 3 again.
                        if (e.code != ApiErrorCode.no_data) {
                            ToastUtils.showShortToast(e.getMessage());
                            mStoreOrderAdapter.loadMoreFail();
                            if (pageNum > 1) pageNum--;
                        }
                    }
                }));
    }

    private void deleteOrder() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().deleteOrder(mOpeOrderListBean.getOrderId()).
                subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // The row is removed only when apiError reports no_data; onNext only
                        // dismisses the loading dialog.
                        if (e.code == ApiErrorCode.no_data) {
                            mOneTips.setContent("删除订单成功");
                            mOneTips.show();
                            // The removal goes by the stored position, so it assumes mData has not
                            // changed since the row was clicked.
                            mData.remove(mOpePosition);
                            mStoreOrderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }

    private void cancelOrder() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().cancelOrder(mOpeOrderListBean.getOrderId()).
                subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code == ApiErrorCode.no_data) {
                            // After the cancel, the order shows status 5, so its popup will offer
                            // deletion next; only that row is redrawn.
                            mOpeOrderListBean.setStatus(5);
                            mStoreOrderAdapter.notifyItemChanged(mOpePosition);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }

    private void doneOrder() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().confirmOrder(mOpeOrderListBean.getOrderId()).
                subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        super.onNext(data);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code == ApiErrorCode.no_data) {
                            mOneTips.setContent("确认收货成功");
                            mOneTips.show();
                            // After confirming receipt, the order is set to status 4, which
                            // matches none of this screen's actions, and only its row is redrawn.
                            mOpeOrderListBean.setStatus(4);
                            mStoreOrderAdapter.notifyItemChanged(mOpePosition);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }


    @Override
    public int getLayoutId() {
        return R.layout.ativity_search_order;
    }
}
