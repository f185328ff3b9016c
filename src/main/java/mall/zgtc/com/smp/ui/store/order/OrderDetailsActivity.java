/*
 * Shows one store order, fetched by the id passed in the launching intent, with its goods list,
 * money totals and the action buttons that fit its status. From the page the user can cancel,
 * delete, confirm receipt, call, view logistics, or pay through WeChat or Alipay. initView builds
 * the dialogs, list and popup that addClickListener then wires up, and requestData loads the
 * order. setPageInfo draws the page and runs again after each status change made on the device.
 * Payment outcomes arrive as EventBus messages, WeChat's from outside this class and Alipay's from
 * PayHandler, and getMessages passes them to intentResult, which opens the result page and closes
 * this one.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;
import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.OrderDetailsGoodsAdapter;
import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.order.OrderDetailsBean;
import mall.zgtc.com.smp.data.netdata.order.OrderGoodsBean;
import mall.zgtc.com.smp.data.netdata.order.OrderInfoBean;
import mall.zgtc.com.smp.data.netdata.pay.PayResult;
import mall.zgtc.com.smp.message.AliPayCheckSignMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.message.UpdateShopCarMessage;
import mall.zgtc.com.smp.message.WechatPayResultMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.CallPhoneUtils;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.HoursCountDownTimeUtil;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvOneDialog;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonOneButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.PayClickListener;
import mall.zgtc.com.smp.view.dialog.pay.PayDialog;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseActivity {
    /**
     * Value of Message.what that marks an Alipay result sent from the worker thread in
     * aliPayMethod to PayHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built during field initialization, on the thread that constructs the activity, so a
     * no-argument Handler binds to that thread's Looper and handleMessage runs there, not on the
     * payment thread.
     */
    private PayHandler mHandler = new PayHandler(OrderDetailsActivity.this);
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.tv_order_total)
    TextView mTvOrderTotal;
    @BindView(R.id.tv_order_discount)
    TextView mTvOrderDiscount;
    @BindView(R.id.tv_order_pay)
    TextView mTvOrderPay;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_done_time)
    TextView mTvDoneTime;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_done)
    TextView mTvDone;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_send_time)
    TextView mTvSendTime;
    @BindView(R.id.tv_logistics)
    TextView mTvLogistics;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    /**
     * One single-button notice reused for several success messages; setContent replaces its text
     * before each show.
     */
    private CommonTvOneDialog mOneTips;
    /**
     * Order header taken from the latest details response. It stays null until setPageInfo first
     * runs, and the cancel, delete and confirm handlers change its status on the device.
     */
    private OrderInfoBean mOrderInfoBean;
    /**
     * Asks the user to confirm deletion; only its right button calls deleteOrder.
     */
    private CommonTvTwoDialog mTwoTips;

    /**
     * The same list instance the adapter was built with; setPageInfo clears and refills it in
     * place so the adapter keeps seeing it.
     */
    private List<OrderGoodsBean> mDatas;
    private OrderDetailsGoodsAdapter mAdapter;

    /**
     * Countdown shown only for unpaid orders (status 1). It is created in setPageInfo and
     * cancelled when the order is cancelled or the activity is destroyed.
     */
    private HoursCountDownTimeUtil mCountDownTimeUtil;

    /**
     * Last full response from the server. setPageInfo is called with it again after each local
     * status change, so it must be set before any of those actions succeed.
     */
    private OrderDetailsBean mOrderDetailsBean;
    /**
     * Read from the "orderId" intent extra, defaulting to 0 when absent; every request on this
     * page uses it.
     */
    private long orderId;
    private CommonTvTwoDialog mCall;
    private PayDialog mPayDialog;
    /**
     * Amount still to pay, copied from the order on each render and passed to the pay dialog and
     * to the result page.
     */
    private double payMoney;

    /**
     * Popup holding one extra action, whose label and meaning depend on the order status when it
     * is opened.
     */
    private PopupWindow mPop;
    private View mPopView;
    private TextView mTvPopMore;

    @Override
    public void initView() {
        mCall = new CommonTvTwoDialog(mBaseActivity, "是否联系商务:4000-000-123");
        mTwoTips = new CommonTvTwoDialog(mBaseActivity, "确定删除订单？删除后已使用的优惠券不再返还");
        mOneTips = new CommonTvOneDialog(mBaseActivity, "成功");
        // Read before requestData runs, so the details request uses the id from the intent.
        orderId = getIntent().getLongExtra("orderId", 0);
        mPayDialog = new PayDialog(mBaseActivity);
        initRecyclerView();
        initPopupWindow();
    }

    private void initRecyclerView() {
        mDatas = new ArrayList<>();
        mAdapter = new OrderDetailsGoodsAdapter(mBaseActivity, mDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvGoods.setLayoutManager(layoutManager);
        mRvGoods.setAdapter(mAdapter);
        // Nested scrolling is turned off, so the goods list does not take part in nested scrolling
        // on its own.
        mRvGoods.setNestedScrollingEnabled(false);
    }

    private void initPopupWindow() {
        mPopView = LayoutInflater.from(mBaseActivity).inflate(R.layout.pop_more, null);
        mTvPopMore = mPopView.findViewById(R.id.tv_ope);

        // Zero is MeasureSpec.UNSPECIFIED for both sizes, so the view measures to its content; the
        // measured height is later used to place the popup above the icon before it has ever been
        // shown.
        mPopView.measure(0, 0);

        // Focusable, so while it is open the popup takes key events such as back and dismisses on
        // it.
        mPop = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
        mPayDialog.setPayClickListener(new PayClickListener() {
            @Override
            public void setPayClickListener(int which) {
                // Choice 0 asks the server for a WeChat signature and 1 for an Alipay one; any
                // other value only closes the dialog.
                if (which == 0) {
                    getWechatSign(orderId);
                } else if (which == 1) {
                    getAliSign(orderId);
                }
                mPayDialog.dismiss();
            }
        });
        mTwoTips.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                mTwoTips.dismiss();
            }

            @Override
            public void setOnclickRight(View view) {
                // The delete request starts before the dialog closes; its result is shown later
                // through mOneTips or a toast.
                deleteOrder();
                mTwoTips.dismiss();
            }
        });
        mTvPopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 (unpaid) cancels at once without asking; status 5 (cancelled) first
                // asks for confirmation via mTwoTips; any other status just closes the popup.
                if (mOrderInfoBean.getStatus() == 1) {
                    cancelOrder();
                } else if (mOrderInfoBean.getStatus() == 5) {
                    mTwoTips.show();
                }
                mPop.dismiss();
            }
        });
        mCall.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                mCall.dismiss();
            }

            @Override
            public void setOnclickRight(View view) {
                CallPhoneUtils.callPhone(mBaseActivity, "4000-000-123");
                mCall.dismiss();
            }
        });
        mOneTips.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View view) {
                // Status 6 is set only after a successful delete, so closing that notice also
                // closes the page; other notices leave the page open.
                if (mOrderInfoBean.getStatus() == 6) {
                    finish();
                }
                mOneTips.dismiss();
            }
        });
    }

    @Override
    public void requestData() {
        requestOrderDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessages(Object object) {
        if (object instanceof WechatPayResultMessage) {
            mLoadingDialog.dismiss();
            // Posted sticky so a subscriber registered later still receives the request to refresh
            // the store profile.
            EventBus.getDefault().postSticky(new RefrshStoreMineInfoMessage());
            WechatPayResultMessage resultMessage = (WechatPayResultMessage) object;
            // Code 0 goes to the success page; -1 and -2 show a toast and go to the failure page;
            // any other code only hides the loader and posts the refresh.
            if (resultMessage.getPayResultCode() == 0) {
                intentResult(0);
            } else if (resultMessage.getPayResultCode() == -1) {
                ToastUtils.showShortToast("支付异常");
                intentResult(1);
            } else if (resultMessage.getPayResultCode() == -2) {
                ToastUtils.showShortToast("您取消支付");
                intentResult(1);
            }
        } else if (object instanceof AliPayCheckSignMessage) {
            AliPayCheckSignMessage resultMessage = (AliPayCheckSignMessage) object;
            // Compares against the exact text PayHandler posts on Alipay success; any other text
            // counts as failure.
            if (resultMessage.getPayResult().equals("支付成功")) {
                intentResult(0);
            } else {
                intentResult(1);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer ticks into this activity's views after destruction.
        if (mCountDownTimeUtil != null) {
            mCountDownTimeUtil.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detais;
    }


    @OnClick({R.id.tv_call, R.id.tv_done, R.id.iv_more, R.id.tv_pay, R.id.tv_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call:
                mCall.show();
                break;
            case R.id.tv_done:
                doneOrder();
                break;
            case R.id.iv_more:
                // The label is chosen per status just before showing; for other statuses the popup
                // keeps its previous text.
                if (mOrderInfoBean.getStatus() == 1) {
                    mTvPopMore.setText("取消订单");
                } else if (mOrderInfoBean.getStatus() == 5) {
                    mTvPopMore.setText("删除订单");
                }
                int[] location = new int[2];
                mIvMore.getLocationOnScreen(location);
                Log.e("TAG", "X = " + location[0]);
                Log.e("TAG", "Y = " + location[1]);
                Log.e("TAG", " mPop.getHeight()= " + mPopView.getMeasuredHeight());
                // Gravity.NO_GRAVITY with screen coordinates puts the popup's top-left at the
                // icon's x, raised by the popup height so it sits above the icon. For example, an
                // icon at y = 1800 with a 120 px popup gives y = 1680.
                mPop.showAtLocation(mIvMore, Gravity.NO_GRAVITY, location[0], location[1] - mPopView.getMeasuredHeight());
                break;
            case R.id.tv_pay:
                // Uses the order number and payMoney from the last render, so the dialog shows
                // what the page shows.
                mPayDialog.setPayInfo(mOrderInfoBean.getOrderNo(), payMoney);
                mPayDialog.show();
                break;
            case R.id.tv_logistics:
                Intent intent = new Intent(mBaseActivity, LogisticsInformationActivity.class);
                // Logistics page gets the same order id under the same extra key.
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The request only hides the loader in onNext; success is handled in apiError when the code is
     * ApiErrorCode.no_data, which this call returns when it completes with no body.
     */
    private void deleteOrder() {
        mLoadingDialog.show();
        Disposable deleteOrder = ApiModule.getApiManager().deleteOrder(orderId)
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code == ApiErrorCode.no_data) {
                            mOneTips.setContent("删除订单成功");
                            mOneTips.show();
                            // Status 6 has no branch in setPageInfo, so the buttons stay as they
                            // were until the notice's click finishes the page.
                            mOrderInfoBean.setStatus(6);
                            setPageInfo(mOrderDetailsBean);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
        addDisposable(deleteOrder);

    }

    /**
     * Same success path as deleteOrder: a no_data error code means the cancel went through.
     */
    private void cancelOrder() {
        mLoadingDialog.show();
        Disposable cancelOrder = ApiModule.getApiManager().cancelOrder(orderId)
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code == ApiErrorCode.no_data) {
                            // The new status is written to mOrderInfoBean, but setPageInfo reads
                            // it again through getMallOrder. The page only shows the change if
                            // that returns the same object. The unpaid countdown stops with it.
                            if (mCountDownTimeUtil != null) {
                                mCountDownTimeUtil.cancel();
                            }
                            // Status 5 hides the pay button and countdown tip and keeps the more
                            // icon, whose popup now offers deletion.
                            mOrderInfoBean.setStatus(5);
                            setPageInfo(mOrderDetailsBean);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
        addDisposable(cancelOrder);
    }


    /**
     * Confirms receipt; a no_data error code again means success and moves the order to status 4.
     */
    private void doneOrder() {
        mLoadingDialog.show();
        Disposable doneOrder = ApiModule.getApiManager().confirmOrder(orderId)
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        super.onNext(object);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code == ApiErrorCode.no_data) {
                            mOneTips.setContent("确认收货成功");
                            mOneTips.show();
                            // Status 4 keeps the logistics button and hides the confirm button, so
                            // receipt cannot be confirmed twice from this page.
                            mOrderInfoBean.setStatus(4);
                            setPageInfo(mOrderDetailsBean);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
        addDisposable(doneOrder);

    }

    /**
     * Only place where mOrderDetailsBean is assigned; every later re-render reuses this response.
     */
    private void requestOrderDetails() {
        mLoadingDialog.show();
        Disposable orderDetails = ApiModule.getApiManager().getOrderDetailsBean(orderId)
                .subscribeWith(new HttpResultObserver<OrderDetailsBean>() {
                    @Override
                    public void onNext(OrderDetailsBean orderDetailsBean) {
                        super.onNext(orderDetailsBean);
                        mLoadingDialog.dismiss();
                        mOrderDetailsBean = orderDetailsBean;
                        setPageInfo(orderDetailsBean);
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
        addDisposable(orderDetails);
    }

    /**
     * Redraws the whole page from the bean. mOrderInfoBean is re-read from it first, since every
     * later line and the status switch depend on it.
     */
    private void setPageInfo(OrderDetailsBean orderDetailsBean) {
        List<OrderGoodsBean> mallOrderItems = orderDetailsBean.getMallOrderItems();
        mOrderInfoBean = orderDetailsBean.getMallOrder();

        mDatas.clear();
        mDatas.addAll(mallOrderItems);
        mAdapter.notifyDataSetChanged();
        //待支付的支付金额
        payMoney = mOrderInfoBean.getPayMoney();
        mTvOrderTotal.setText("¥ " + NumberUtils.doubleTwoPointStr(mOrderInfoBean.getOrderTotalMoney()));
        mTvOrderDiscount.setText("¥ " + NumberUtils.doubleTwoPointStr(mOrderInfoBean.getDiscountMoney()));
        mTvOrderPay.setText("¥ " + NumberUtils.doubleTwoPointStr(mOrderInfoBean.getPayMoney()));

        mTvOrderNum.setText(mOrderInfoBean.getOrderNo());
        mTvName.setText(mOrderInfoBean.getStaffName() + "  " + mOrderInfoBean.getStaffMobile());
        mTvAddress.setText(mOrderInfoBean.getAddress());
        mTvStoreName.setText(mOrderInfoBean.getStoreName());
        mTvCreateTime.setText(DataFormatUtils.getYMDHMS(mOrderInfoBean.getCreateTime()));
        mTvRemark.setText(mOrderInfoBean.getRemark());
        mTvServiceName.setText(mOrderInfoBean.getServiceCenterName());

        // A zero timestamp is taken as "not happened yet", and the field then keeps whatever text
        // it already had.
        if (mOrderInfoBean.getPayTime() != 0) {
            mTvPayTime.setText(DataFormatUtils.getYMDHMS(mOrderInfoBean.getPayTime()));
        }
        if (mOrderInfoBean.getSendTime() != 0) {
            mTvSendTime.setText(DataFormatUtils.getYMDHMS(mOrderInfoBean.getSendTime()));
        }
        if (mOrderInfoBean.getReceiptTime() != 0) {
            mTvDoneTime.setText(DataFormatUtils.getYMDHMS(mOrderInfoBean.getReceiptTime()));
        }

        mTvCall.setVisibility(View.VISIBLE);

        // Each branch sets the tip, pay, logistics, confirm and more controls explicitly; an
        // unlisted status such as 6 falls to default and leaves them as the last render left them.
        switch (mOrderInfoBean.getStatus()) {
            case 1:
                mTvOrderStatus.setText("待支付");
                mTvTips.setVisibility(View.VISIBLE);
                //计算待支付订单剩余提示时间
                long remainingTime = 86400000L - (System.currentTimeMillis() - mOrderInfoBean.getCreateTime());
                Log.e("TAG remainingTime", remainingTime + "");
                // Ticks every 1000 ms; the utility formats the remaining time as text for the tip
                // view.
                mCountDownTimeUtil = new HoursCountDownTimeUtil(remainingTime, 1000,
                        new HoursCountDownTimeUtil.CountDownTimerListener() {
                            @Override
                            public void getTime(String time) {
                                mTvTips.setText(time);
                            }

                            @Override
                            public void onFinish() {
                                mTvTips.setVisibility(View.GONE);
                                mTvOrderStatus.setText("已取消");
                                // Expiry is applied only on the device: the status becomes 5 and
                                // the page redraws from the same bean with no request to the
                                // server.
                                mOrderInfoBean.setStatus(5);
                                //倒数计时结束后
                                setPageInfo(orderDetailsBean);
                            }
                        });
                mCountDownTimeUtil.start();
                mTvPay.setVisibility(View.VISIBLE);
                mTvLogistics.setVisibility(View.GONE);
                mTvDone.setVisibility(View.GONE);
                mIvMore.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvOrderStatus.setText("待发货");
                mTvTips.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvLogistics.setVisibility(View.GONE);
                mTvDone.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                break;
            case 3:
                mTvOrderStatus.setText("待收货");
                mTvTips.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvLogistics.setVisibility(View.VISIBLE);
                mTvDone.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.GONE);
                break;
            case 4:
                mTvOrderStatus.setText("已完成");
                mTvTips.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvLogistics.setVisibility(View.VISIBLE);
                mTvDone.setVisibility(View.GONE);
                mIvMore.setVisibility(View.GONE);
                break;
            case 5:
                mTvOrderStatus.setText("已取消");
                mTvTips.setVisibility(View.GONE);
                mTvPay.setVisibility(View.GONE);
                mTvLogistics.setVisibility(View.GONE);
                mTvDone.setVisibility(View.GONE);
                mIvMore.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * payResult is 0 for success and 1 for failure as used in this class. The page finishes after
     * starting the result page, so going back does not return to a stale order.
     */
    public void intentResult(int payResult) {
        Intent intent = new Intent(mBaseActivity, OrderPayResultActivity.class);
        intent.putExtra("payResult", payResult);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        EventBus.getDefault().post(new UpdateShopCarMessage(1));
        finish();
    }


    /**
     * Fetches server-signed WeChat pay parameters; a request error goes straight to the failure
     * result page.
     */
    private void getWechatSign(long orderId) {
        mLoadingDialog.show();
        Disposable wechatPayMall = ApiModule.getApiManager().getOrderWechatSign(orderId)
                .subscribeWith(new HttpResultObserver<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        super.onNext(map);
                        wechatPay(map);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        intentResult(1);
                    }
                });
        addDisposable(wechatPayMall);
    }

    /**
     * Each map value is cast to String, so a non-string value under any of these keys throws
     * ClassCastException. The result returns later as a WechatPayResultMessage handled in
     * getMessages.
     */
    private void wechatPay(Map<String, Object> map) {
        PayReq req = new PayReq();
        req.appId = (String) map.get("appid");
        req.partnerId = (String) map.get("partnerid");
        req.prepayId = (String) map.get("prepayid");
        // Fixed package value sent with every WeChat app pay request, unlike the other fields,
        // which come from the server.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = (String) map.get("noncestr");
        req.timeStamp = (String) map.get("timestamp");
        req.sign = (String) map.get("sign");
        MallApplication.getWechatApi().sendReq(req);
    }

    /**
     * Fetches the signed Alipay order string. On success the loader is left showing while the
     * Alipay flow runs, and intentResult later closes the page.
     */
    private void getAliSign(long id) {
        mLoadingDialog.show();
        Disposable aliPayMall = ApiModule.getApiManager().getOrderAliSign(id)
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onNext(String orderInfo) {
                        super.onNext(orderInfo);
                        aliPayMethod(orderInfo);
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                        intentResult(1);
                    }
                });
        addDisposable(aliPayMall);
    }

    /**
     * payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread; the result
     * map is handed to mHandler to reach the Looper thread it was built on.
     */
    public void aliPayMethod(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mBaseActivity);
                // true asks the SDK to show its own loading indicator while the payment starts.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Turns the raw Alipay result map into an AliPayCheckSignMessage on EventBus, which
     * getMessages in this activity receives and routes to intentResult.
     */
    static class PayHandler extends Handler {
        private OrderDetailsActivity mOrderDetailsActivity;
        final WeakReference<OrderDetailsActivity> weakReference;

        public PayHandler(OrderDetailsActivity orderDetailsActivity) {
            weakReference = new WeakReference<>(orderDetailsActivity);
            mOrderDetailsActivity = orderDetailsActivity;
        }


        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only SDK_PAY_FLAG messages are handled; any other what value is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Gson gson = new Gson();
                        String resultJson = gson.toJson(msg.obj);
                        EventBus.getDefault().post(new AliPayCheckSignMessage("支付成功"));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        EventBus.getDefault().post(new AliPayCheckSignMessage("支付失败"));
                    }
                    break;
                }
            }
        }
    }
}
