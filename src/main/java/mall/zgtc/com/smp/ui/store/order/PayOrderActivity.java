/*
 * Runs the checkout screen for goods handed over from the shopping cart. The launching Intent
 * supplies the goods list and a total before any coupon; the screen then fetches settlement info
 * for the saved store and preselects the largest coupon that applies. Tapping pay first creates
 * the order on the server, then requests a WeChat or Alipay signature for the returned order id
 * and passes it to that SDK. Payment outcomes come back as EventBus messages to getMessages, which
 * calls intentResult to open the result screen and close this one. mPayInfoBean,
 * mSelectCouponBean, payWay and createOrderId carry state between these steps.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.PayGoodsAdapter;
import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.pay.PayInfoBean;
import mall.zgtc.com.smp.data.netdata.pay.PayResult;
import mall.zgtc.com.smp.data.netdata.prmine.CouponBean;
import mall.zgtc.com.smp.data.netdata.shopcar.CarGoodsBean;
import mall.zgtc.com.smp.data.request.CreateOrderParams;
import mall.zgtc.com.smp.data.request.SubGoodsParams;
import mall.zgtc.com.smp.message.AliPayCheckSignMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.message.UpdateShopCarMessage;
import mall.zgtc.com.smp.message.WechatPayResultMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvOneDialog;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonOneButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 核对支付订单
 */
public class PayOrderActivity extends BaseActivity {

    /**
     * Value of Message.what for the Alipay result sent from the worker thread; PayHandler acts
     * only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The three request codes are told apart in onActivityResult, so they must stay distinct.
     */
    private static final int CHOOSE_STORE = 100;     //选择门店
    private static final int CHOOSE_COUPON = 101;     //选择优惠券
    private static final int CHOOSE_SERVICE = 102;     //绑定服务站
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_select_wechat)
    ImageView mIvSelectWechat;
    @BindView(R.id.iv_select_ali)
    ImageView mIvSelectAli;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout mLlWechatPay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout mLlAliPay;
    LinearLayout llPayWay;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_subtotal)
    TextView mTvSubtotal;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    private PayGoodsAdapter mPayGoodsAdapter;
    private List<CarGoodsBean> mDatas;

    /**
     * Used only for the coupon threshold and for orderTotalMoney; the amounts shown on screen are
     * recomputed from the items in calculateMoney.
     */
    private double mTotal;              //商品的总价，没有计算优惠券
    private CommonTvTwoDialog mBindServiceDialog;
    private PayInfoBean mPayInfoBean;
    /**
     * Read only when the create-order response arrives, so the choice in effect at that moment
     * decides which SDK is used.
     */
    private int payWay = 0;                //支付方式  0 微信支付  1 支付宝支付
    /**
     * Set automatically by setPageInfo, replaced by the coupon picker's result, and cleared before
     * a store change; null means no discount is subtracted.
     */
    private CouponBean mSelectCouponBean;
    private CommonTvOneDialog mTipsOneDialog;                    //只含有一个按钮的提示文本弹框

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView() {
        mBindServiceDialog = new CommonTvTwoDialog(mBaseActivity, "请选择一个服务站");
        mTipsOneDialog = new CommonTvOneDialog(mBaseActivity, "");
        // The launching screen must supply this list, because calculateMoney and createOrder both
        // iterate it.
        mDatas = getIntent().getParcelableArrayListExtra("payGoods");
        mTotal = getIntent().getDoubleExtra("totalOrder", 0);
        initRecyclerView();
        // Asynchronous: mPayInfoBean stays null until the response arrives, and onViewClicked
        // retries this call while it is null.
        getPayInfo(SPManger.getStoreId());

        // Matches the default payWay of 0, so the highlighted option and the stored choice agree
        // from the start.
        mIvSelectWechat.setSelected(true);
        mIvSelectAli.setSelected(false);
    }


    private void initRecyclerView() {
        mPayGoodsAdapter = new PayGoodsAdapter(mBaseActivity, mDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvGoods.setLayoutManager(layoutManager);
        mRvGoods.setAdapter(mPayGoodsAdapter);
        mRvGoods.setNestedScrollingEnabled(false);
    }

    /**
     * Left empty because loading starts from initView.
     */
    @Override
    public void requestData() {

    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });

        mBindServiceDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                mBindServiceDialog.dismiss();
            }

            @Override
            public void setOnclickRight(View view) {
                // Only shown from paths that have already passed the mPayInfoBean null check, so
                // the bean's region fields and store id are available here; the chosen station
                // comes back through CHOOSE_SERVICE.
                Intent intent = new Intent(mBaseActivity, BindServiceActivity.class);
                intent.putExtra("pname", mPayInfoBean.getPname());
                intent.putExtra("dname", mPayInfoBean.getDname());
                intent.putExtra("cname", mPayInfoBean.getCname());
                intent.putExtra("dno", mPayInfoBean.getDno());
                intent.putExtra("storeId", mPayInfoBean.getStoreId());
                startActivityForResult(intent, CHOOSE_SERVICE);
                mBindServiceDialog.dismiss();
            }
        });

        mTipsOneDialog.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View view) {
                // This dialog is shown when order creation fails with invalid_goods; confirming
                // asks the cart to refresh and leaves checkout.
                EventBus.getDefault().post(new UpdateShopCarMessage(1));
                finish();
            }
        });
    }

    /**
     * Receives every posted object on the main thread and picks out the two payment result types
     * by instanceof.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessages(Object object) {
        if (object instanceof WechatPayResultMessage) {
            mLoadingDialog.dismiss();
            // Posted sticky so that a subscriber registering later still receives the refresh.
            EventBus.getDefault().postSticky(new RefrshStoreMineInfoMessage());
            WechatPayResultMessage weChatPayResultMessage = (WechatPayResultMessage) object;
            // Only codes 0, -1 and -2 are handled; any other code dismisses the loading dialog but
            // leaves the screen open.
            if (weChatPayResultMessage.getPayResultCode() == 0) {
                intentResult(0);
            } else if (weChatPayResultMessage.getPayResultCode() == -1) {
                ToastUtils.showShortToast("支付异常");
                intentResult(1);
            } else if (weChatPayResultMessage.getPayResultCode() == -2) {
                ToastUtils.showShortToast("您取消支付");
                intentResult(1);
            }
        } else if (object instanceof AliPayCheckSignMessage) {
            AliPayCheckSignMessage event = (AliPayCheckSignMessage) object;
            // The text must match exactly what PayHandler posts for a successful status; any other
            // text is treated as failure.
            if (event.getPayResult().equals("支付成功")) {
                intentResult(0);
            } else {
                intentResult(1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_service_name, R.id.ll_address, R.id.ll_wechat_pay, R.id.ll_ali_pay, R.id.tv_coupon, R.id.tv_pay})
    public void onViewClicked(View view) {
        // The two payment toggles work without settlement info. Every other click triggers a
        // refetch and is dropped, so the user has to tap again once the data has loaded.
        if (mPayInfoBean == null && view.getId() != R.id.ll_wechat_pay && view.getId() != R.id.ll_ali_pay) {
            getPayInfo(SPManger.getStoreId());    //结算信息没取到(如网络异常),先重新获取
            return;
        }
        switch (view.getId()) {
            case R.id.tv_service_name:
                // A station counts as already bound when both a store id and a service center name
                // are present; otherwise the user is offered the binding screen.
                if (mPayInfoBean.getStoreId() != 0 && !TextUtils.isEmpty(mPayInfoBean.getServiceCenterName()))
                    ToastUtils.showShortToast("已绑定服务站,无需再次绑定");
                else
                    mBindServiceDialog.show();
                break;
            case R.id.ll_address:
                Intent intent = new Intent(mBaseActivity, SelectStoreActivity.class);
                intent.putExtra("storeId", mPayInfoBean.getStoreId());
                startActivityForResult(intent, CHOOSE_STORE);
                break;
            case R.id.ll_wechat_pay:
                mIvSelectWechat.setSelected(true);
                mIvSelectAli.setSelected(false);
                payWay = 0;
                break;
            case R.id.ll_ali_pay:
                mIvSelectWechat.setSelected(false);
                mIvSelectAli.setSelected(true);
                payWay = 1;
                break;
            case R.id.tv_coupon:
                Intent couponIntent = new Intent(mBaseActivity, SelectCouponActivity.class);
                // The cast requires getCouponOrders to return an ArrayList. The coupons carry the
                // availability and discount values that setPageInfo computed.
                couponIntent.putParcelableArrayListExtra("coupons", (ArrayList<CouponBean>) mPayInfoBean.getCouponOrders());
                startActivityForResult(couponIntent, CHOOSE_COUPON);
                break;
            case R.id.tv_pay:
                createOrder();
                break;
        }
    }

    /**
     * On success, stores the bean and renders it. On error it only shows a toast, so mPayInfoBean
     * keeps its previous value, which is null on first load.
     */
    private void getPayInfo(long storeId) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getPayInfo(storeId).subscribeWith(new HttpResultObserver<PayInfoBean>() {
            @Override
            public void onNext(PayInfoBean payInfoBean) {
                super.onNext(payInfoBean);
                mLoadingDialog.dismiss();
                mPayInfoBean = payInfoBean;
                setPageInfo(payInfoBean);
            }

            @Override
            public void apiError(ApiException e) {
                ToastUtils.showShortToast(e.getMessage());
                mLoadingDialog.dismiss();
            }
        }));
    }

    /**
     * Stays 0 until createOrder succeeds; intentResult forwards whatever value it holds.
     */
    private long createOrderId;

    /**
     * Orders are created only when a service center id and name are present; otherwise the binding
     * dialog is shown and nothing is sent.
     */
    private void createOrder() {
        CreateOrderParams params = new CreateOrderParams();
        String remark = mEtRemark.getText().toString();
        params.setAddress(mPayInfoBean.getAddress());
        if (mSelectCouponBean != null) {
            params.setCouponId(mSelectCouponBean.getId());
            params.setDiscountMoney(mSelectCouponBean.getOrderDiscountMoney());
        }
        if (mPayInfoBean.getServiceCenterId() != 0 && !TextUtils.isEmpty(mPayInfoBean.getServiceCenterName())) {
            // orderTotalMoney is the total before coupon from the Intent, while payMoney is the
            // item sum minus the discount. For example, 2 × 50 with a coupon worth 10 gives a
            // payMoney of 90.
            params.setOrderTotalMoney(mTotal);
            params.setPayMoney(calculateMoney());
            params.setServiceCenterId(mPayInfoBean.getServiceCenterId());
            params.setServiceCenterName(mPayInfoBean.getServiceCenterName());
            params.setStaffId(SPManger.getMemberId());   //下单人的id,就是自己
            params.setStaffName(mPayInfoBean.getStaffName());
            params.setStaffMobile(mPayInfoBean.getMobile());
            params.setStoreName(mPayInfoBean.getStoreName());
            params.setStoreId(mPayInfoBean.getStoreId());
            params.setRemark(remark);
            List<SubGoodsParams> items = new ArrayList<>();
            // Each cart row becomes one order item priced at its purchase price.
            for (CarGoodsBean carGoodsBean : mDatas) {
                SubGoodsParams subGoodsParams = new SubGoodsParams();
                subGoodsParams.setBuyAmount(carGoodsBean.getBuyAmount());
                subGoodsParams.setGoodsId(carGoodsBean.getGoodsId());
                subGoodsParams.setGoodsImgUrl(carGoodsBean.getGoodsImgUrl());
                subGoodsParams.setGoodsName(carGoodsBean.getName());
                subGoodsParams.setGoodsPrice(carGoodsBean.getPurchasePrice());
                items.add(subGoodsParams);
            }
            params.setItems(items);

            // Greys out and disables the pay button while the request is in flight to block
            // duplicate orders; only apiError turns it back on.
            mTvPay.setBackground(getResources().getDrawable(R.drawable.gray_color_solid_20));
            mTvPay.setClickable(false);

            mLoadingDialog.show();
            addDisposable(ApiModule.getApiManager().createOrder(params).subscribeWith(new HttpResultObserver<Long>() {
                @Override
                public void onNext(Long orderId) {  //orderId 就是创建订单返回时，核心id
                    super.onNext(orderId);
                    createOrderId = orderId;
                    Log.e("TAG", " createOrderId =" + createOrderId);
                    mLoadingDialog.dismiss();
                    // The order already exists at this point, so a later signature or payment
                    // failure still reports this createOrderId on the result screen.
                    if (payWay == 0)
                        getWechatSign(orderId);
                    else if (payWay == 1)
                        getAliSign(orderId);
                }

                @Override
                public void apiError(ApiException e) {
                    mLoadingDialog.dismiss();
                    // Invalid goods get a dialog that sends the user back to the cart; any other
                    // error only shows a toast and lets the user retry.
                    if (e.code == ApiErrorCode.invalid_goods){
                        mTipsOneDialog.setContent(e.getMessage());
                        mTipsOneDialog.show();
                    }else{
                        ToastUtils.showShortToast(e.getMessage());
                    }

                    mTvPay.setBackground(getResources().getDrawable(R.drawable.store_color_solid_20));
                    mTvPay.setClickable(true);
                }
            }));
        } else {
            mBindServiceDialog.show();
        }
    }

    /**
     * Fills in the contact and address header, computes each coupon's discount against mTotal,
     * then auto-selects the largest one.
     */
    private void setPageInfo(PayInfoBean payInfoBean) {
        mTvAddress.setText(payInfoBean.getAddress());
        mTvName.setText(payInfoBean.getStaffName() + " " + payInfoBean.getMobile());
        mTvServiceName.setText(payInfoBean.getServiceCenterName());

        List<CouponBean> couponOrders = payInfoBean.getCouponOrders();
        // Running maximum used by the selection loop below.
        double discount = 0;                                   //优惠券的优惠价格,默认0
        for (CouponBean couponOrder : couponOrders) {      //如果订单的商品总价够使用优惠券,那么计算优惠券的价格
            // The coupon applies when its threshold does not exceed the total before coupon. With
            // a total of 200, a discount-type coupon whose money is 0.9 yields 200 × (1 − 0.9) =
            // 20 off, while a reduction-type coupon takes its money as the amount off directly.
            if (couponOrder.getCouponTerm() <= mTotal) {
                couponOrder.setAvailable(true);
                double orderMoney;

                if (couponOrder.getCouponType() == 1) {  //折扣券
                    orderMoney = NumberUtils.mul(mTotal, (1 - couponOrder.getCouponMoney()));
                } else {                                 //减免券
                    orderMoney = couponOrder.getCouponMoney();
                }
                couponOrder.setOrderDiscountMoney(orderMoney);
            } else {
                couponOrder.setAvailable(false);
            }
        }

        //优选可使用范围内,最大的优惠券
        for (CouponBean couponOrder : couponOrders) {
            // A strict comparison keeps the first of equal discounts and never selects a zero
            // discount. If no coupon beats 0, mSelectCouponBean keeps its prior value.
            if (couponOrder.getOrderDiscountMoney() > discount) {
                discount = couponOrder.getOrderDiscountMoney();
                mSelectCouponBean = couponOrder;
            }
        }
        // Called here for its label updates; the return value is not used.
        calculateMoney();
    }

    /**
     * Sums buyAmount × purchasePrice over the goods, subtracts the selected coupon's discount,
     * writes the coupon, subtotal and total labels, and returns that same net amount. For example,
     * 3 × 20 + 1 × 15.5 = 75.5 for 4 items, and a coupon worth 10 leaves 65.5.
     */
    public double calculateMoney() {   //根据优惠券的选择,来计算商品的价格
        if (mSelectCouponBean != null) {
            mTvCoupon.setText("- ¥ " + NumberUtils.doubleTwoPointStr(mSelectCouponBean.getOrderDiscountMoney()));
        } else {
            mTvCoupon.setText("");
        }

        int goodsNumber = 0;
        double goodsPrice = 0;
        for (CarGoodsBean goodsBean : mDatas) {
            goodsNumber += goodsBean.getBuyAmount();
            goodsPrice += NumberUtils.mul(goodsBean.getBuyAmount(), goodsBean.getPurchasePrice());
        }
        double discountCoupon = 0;
        if (mSelectCouponBean != null)
            discountCoupon = mSelectCouponBean.getOrderDiscountMoney();
        mTvSubtotal.setText("共" + goodsNumber + "件商品，" + "小计 ¥ " + NumberUtils.doubleTwoPointStr(NumberUtils.sub(goodsPrice, discountCoupon)));

        mTvTotal.setText(NumberUtils.doubleTwoPointStr(NumberUtils.sub(goodsPrice, discountCoupon)));

        return NumberUtils.sub(goodsPrice, discountCoupon);
    }

    /**
     * On success, launches WeChat with the signed fields. On failure it goes straight to the
     * result screen with result code 1.
     */
    private void getWechatSign(long orderId) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getOrderWechatSign(orderId).subscribeWith(new HttpResultObserver<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> objectMap) {
                super.onNext(objectMap);
                wechatPay(objectMap);
                mLoadingDialog.dismiss();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                intentResult(1);
            }
        }));
    }

    /**
     * The server map is read with lowercase keys and each value is cast to String. The package
     * value is fixed rather than taken from the map.
     */
    private void wechatPay(Map<String, Object> objectMap) {
        PayReq request = new PayReq();

        request.appId = (String) objectMap.get("appid");
        request.partnerId = (String) objectMap.get("partnerid");
        request.prepayId = (String) objectMap.get("prepayid");
        request.packageValue = "Sign=WXPay";//扩展字段,这里固定填写Sign=WXPay
        request.nonceStr = (String) objectMap.get("noncestr");
        request.timeStamp = (String) objectMap.get("timestamp");//时间戳

        request.sign = (String) objectMap.get("sign");     //签名
        // Hands the request to the WeChat app; the outcome arrives later as a
        // WechatPayResultMessage in getMessages.
        MallApplication.getWechatApi().sendReq(request);
    }


    /**
     * On success, the loading dialog stays up while the Alipay flow runs; on error it is dismissed
     * and the failure result screen opens.
     */
    private void getAliSign(long orderId) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getOrderAliSign(orderId).subscribeWith(new HttpResultObserver<String>() {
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
        }));
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map is
     * handed back to the main thread through mHandler.
     */
    public void aliPayMethod(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mBaseActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // Wraps the raw result map so that PayHandler can build a PayResult from it.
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
     * payResult is 0 for success and 1 for failure. The pay amount is recomputed from the current
     * goods and coupon, the cart is told to refresh, and this screen is closed.
     */
    public void intentResult(int payResult) {
        Intent intent = new Intent(mBaseActivity, OrderPayResultActivity.class);
        intent.putExtra("payResult", payResult);
        intent.putExtra("payMoney", calculateMoney());
        intent.putExtra("orderId", createOrderId);
        Log.e("TAG", "intentReult  createOrderId =" + createOrderId);
        startActivity(intent);
        EventBus.getDefault().post(new UpdateShopCarMessage(1));
        finish();
    }

    /**
     * Created during activity construction on the main thread, so its messages are handled on the
     * main looper, where the EventBus posts below also originate.
     */
    private PayHandler mHandler = new PayHandler(this);

    /**
     * Static nested class, so it holds no implicit reference to the enclosing activity.
     */
    static class PayHandler extends Handler {
        private PayOrderActivity mPayOrderActivity;
        final WeakReference<PayOrderActivity> weakReference;

        public PayHandler(PayOrderActivity payOrderActivity) {
            weakReference = new WeakReference<>(payOrderActivity);
            mPayOrderActivity = payOrderActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status string is turned into the success or failure text that
                    // getMessages compares against, so the two places must use the same strings.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        new Gson().toJson(msg.obj);
                        EventBus.getDefault().post(new AliPayCheckSignMessage("支付成功"));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new AliPayCheckSignMessage("支付失败"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Returns with no Intent data are ignored, whatever the resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        if (requestCode == CHOOSE_STORE) {   //选择了新门店
            long newStoreId = data.getLongExtra("storeId", 0);
            // A missing store id reads as 0 and is ignored. The coupon is cleared before reloading
            // because setPageInfo only replaces the selection when it finds a larger discount,
            // which would otherwise leave the old store's coupon selected.
            if (newStoreId == 0) return;
            mSelectCouponBean = null;
            getPayInfo(newStoreId);
        } else if (requestCode == CHOOSE_COUPON) {
            // If the picker returns no coupon, this becomes null and calculateMoney subtracts
            // nothing.
            mSelectCouponBean = data.getParcelableExtra("coupon");
            calculateMoney();
        } else if (requestCode == CHOOSE_SERVICE) {        //服务站绑定成功
            // Updating the cached bean lets createOrder's service center check pass without a
            // refetch; a missing id reads as 0, which keeps that check failing.
            mPayInfoBean.setServiceCenterId(data.getLongExtra("serviceId", 0));
            mPayInfoBean.setServiceCenterName(data.getStringExtra("serviceName"));
            mTvServiceName.setText(data.getStringExtra("serviceName"));
        }
    }
}
