/*
 * Shows the service-station levels loaded from the server, lets the user pick one, and pays a bond
 * for it through WeChat Pay or Alipay, either to upgrade a station (intent extra type 0) or to set
 * up a newly joined one (type 1). requestData fills the shared mDatas list that the adapter
 * displays and preselects the first entry; item taps move the selection and refresh the bottom bar
 * through setBottomView. The bottom button either opens the contact dialog or calls
 * createBondOrder, whose returned orderId must exist before getWechatSign or getAliSign can ask
 * for a payment signature. Payment outcomes come back as EventBus messages handled in getMessages:
 * WechatPayResultMessage is posted from outside, and AliPayCheckSignMessage is posted by
 * PayHandler. On success getMessages opens UpServiceResultActivity and finishes.
 */
package mall.zgtc.com.smp.ui.provider.stock;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ServiceLevelAdapter;
import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.pay.PayResult;
import mall.zgtc.com.smp.data.netdata.servicelevel.ServiceLevelBean;
import mall.zgtc.com.smp.data.netdata.servicelevel.ServiceLevelInfoBean;
import mall.zgtc.com.smp.data.request.UpServiceLevelParams;
import mall.zgtc.com.smp.message.AliPayCheckSignMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.message.WechatPayResultMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.CallPhoneUtils;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.PayClickListener;
import mall.zgtc.com.smp.view.dialog.pay.PayDialog;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpServiceLevelActivity extends BaseActivity {
    TitleBar mTitleBar;
    TextView mTvMineLevel;
    TextView mTvMineMoney;
    LinearLayout mLlMineLevel;
    RecyclerView mRvServiceLevel;
    TextView mTvUp;
    TextView mTvType;
    TextView mTvFirstTips;
    TextView mTvMobile;
    TextView mTvChooseTitle;
    TextView mTvMoney;
    TextView mTvAbility;
    TextView mTvStockPrice;
    TextView mTvServiceLevel;

    /**
     * The adapter is built on this same list object, so later loads clear and refill it rather
     * than assigning a new list.
     */
    private List<ServiceLevelBean> mDatas;
    private ServiceLevelAdapter mServiceLevelAdapter;
    /**
     * Level currently selected. It stays null until data loads with at least one level or a row is
     * tapped, and onViewClicked does nothing while it is null.
     */
    private ServiceLevelBean mCheckServiceLevelBean;
    private CommonTvTwoDialog mCall;
    /**
     * 0 means upgrade and 1 means join. It is read from the intent in initView and also steers the
     * filtering in requestData and the extra passed to the result screen.
     */
    private int type;
    private PayDialog mPayDialog;
    /**
     * Set only when createBondOrder succeeds and sent by both signature requests. Until then it
     * holds the default 0.
     */
    private long orderId;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in a field initializer, so the Handler binds to the looper of the thread that builds
     * the activity (the main thread). Alipay results posted from the worker thread are therefore
     * handled on the UI thread.
     */
    private PayHandler mHandler = new PayHandler(this);

    /**
     * 定义一个内部的Handler类，目的是避免发生内存泄漏
     */
    static class PayHandler extends Handler {
        final WeakReference<UpServiceLevelActivity> weakReference;

        public PayHandler(UpServiceLevelActivity upServiceLevelActivity) {
            this.weakReference = new WeakReference<UpServiceLevelActivity>(upServiceLevelActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        //支付成功后直接跳转到结果
                        Gson gson = new Gson();
                        String result = gson.toJson(msg.obj);
                        EventBus.getDefault().post(new AliPayCheckSignMessage(result));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_service_level;
    }

    @Override
    public void initView() {
        mCall = new CommonTvTwoDialog(mBaseActivity, "是否联系商务:4000-000-000");
        // With no extra the default is 0, so the screen opens in upgrade mode. A value other than
        // 0 or 1 leaves the header texts as the layout defines them.
        type = getIntent().getIntExtra("type", 0);
        mPayDialog = new PayDialog(mBaseActivity);
        if (type == 0) {
            mTvFirstTips.setVisibility(View.GONE);
            mTvType.setText("升级服务站");
            mTvChooseTitle.setText("请选择您要升级的服务站规模");
            mLlMineLevel.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            mTvFirstTips.setVisibility(View.VISIBLE);
            mTvType.setText("恭喜您成功加盟安心无忧城市服务站");
            mTvChooseTitle.setText("请选择您的服务站规模");
            mLlMineLevel.setVisibility(View.GONE);
        }
        // initData must run first because initRecyclerView hands mDatas to the adapter.
        initData();
        initRecyclerView();
    }

    private void initData() {
        mDatas = new ArrayList<>();
    }

    private void initRecyclerView() {
        mServiceLevelAdapter = new ServiceLevelAdapter(mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvServiceLevel.setLayoutManager(manager);
        mRvServiceLevel.setAdapter(mServiceLevelAdapter);
        mRvServiceLevel.setNestedScrollingEnabled(false);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
        mServiceLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection: the tapped row is checked and becomes
                // mCheckServiceLevelBean, and every other row is unchecked. notifyDataSetChanged
                // then redraws all rows.
                for (int i = 0; i < mDatas.size(); i++) {
                    if (i == position) {
                        mDatas.get(i).setCheck(true);
                        mCheckServiceLevelBean = mDatas.get(i);
                        setBottomView(mDatas.get(i));
                    } else {
                        mDatas.get(i).setCheck(false);
                    }
                }
                mServiceLevelAdapter.notifyDataSetChanged();
            }
        });

        mCall.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View v) {
                mCall.dismiss();
            }

            @Override
            public void setOnclickRight(View v) {
                CallPhoneUtils.callPhone(mBaseActivity, "4000-000-000");
                mCall.dismiss();
            }
        });

        mPayDialog.setPayClickListener(new PayClickListener() {
            @Override
            public void setPayClickListener(int type) {
                // The pay dialog reports the chosen channel: 0 asks for a WeChat signature, and
                // any other value asks for an Alipay one. Both use the orderId stored by
                // createBondOrder.
                if (type == 0) {
                    getWechatSign();
                } else {
                    getAliSign();
                }
            }
        });
    }

    /**
     * Receives every posted object on the main thread and filters by type. For WeChat it posts the
     * sticky refresh whatever the outcome, but navigates only on ERR_OK. The Alipay message always
     * navigates, because PayHandler posts it only for status 9000. The result screen gets type 1
     * only in join mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessages(Object message) {
        if (message instanceof WechatPayResultMessage) {
            mLoadingDialog.dismiss();
            EventBus.getDefault().postSticky(new RefrshStoreMineInfoMessage());
            WechatPayResultMessage payResultMessage = (WechatPayResultMessage) message;
            if (payResultMessage.getPayResultCode() == BaseResp.ErrCode.ERR_OK) {
                Intent intent = new Intent(mBaseActivity, UpServiceResultActivity.class);
                if (type != 0) {
                    intent.putExtra("type", 1);
                }
                startActivity(intent);
                finish();
            } else if (payResultMessage.getPayResultCode() == BaseResp.ErrCode.ERR_COMM) {
                ToastUtils.showShortToast("支付异常");
            } else if (payResultMessage.getPayResultCode() == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showShortToast("取消支付");
            }
        } else if (message instanceof AliPayCheckSignMessage) {
            EventBus.getDefault().postSticky(new RefrshStoreMineInfoMessage());
            Intent intent = new Intent(mBaseActivity, UpServiceResultActivity.class);
            if (type != 0) {
                intent.putExtra("type", 1);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void requestData() {
        mLoadingDialog.show();
        // Loads the current level, the current bond and the list of levels for the stored
        // service-center id. The loading dialog is closed on both success and API error.
        addDisposable(ApiModule.getApiManager().getServiceLevelInfo(SPManger.getServiceCenterId()).subscribeWith(new HttpResultObserver<ServiceLevelInfoBean>() {
            @Override
            public void onNext(ServiceLevelInfoBean value) {
                super.onNext(value);
                mLoadingDialog.dismiss();
                List<ServiceLevelBean> data = value.getLevels();
                int level = value.getLevel();
                double bondMoney = value.getBondMoney();
                for (int i = 0; i < data.size(); i++) {
                    ServiceLevelBean serviceLevelBean = data.get(i);
                    // Each level's spread is computed by NumberUtils.sub from that level's bond
                    // and the station's current bond. The spread is the amount shown in the bottom
                    // bar and sent as the pay amount.
                    serviceLevelBean.setSpread(NumberUtils.sub(serviceLevelBean.getBondMoney(), bondMoney));
                    if (type == 1) {
                        //加盟
                        serviceLevelBean.setWay(1);
                    } else if (type == 0) {
                        //升级
                        serviceLevelBean.setWay(0);
                        // In upgrade mode, levels at or below the current one are dropped.
                        // Example: current level 2 with levels 1 to 5 leaves 3, 4 and 5. The i--
                        // that follows stops the loop from skipping the element that shifts into
                        // the removed slot.
                        if (level >= serviceLevelBean.getLevel()) {
                            data.remove(serviceLevelBean);
                            i--;
                        }
                    }
                }
                // The list is cleared and refilled in place so the adapter, which holds this same
                // reference, sees the new rows.
                mDatas.clear();
                mDatas.addAll(data);
                // A station already at the top level has no higher level left to choose.
                if (!mDatas.isEmpty()) {
                    mCheckServiceLevelBean = mDatas.get(0);
                    mDatas.get(0).setCheck(true);
                }
                //设置我的信息
                setMineServiceLevel(value.getLevel(), value.getBondMoney());
                //设置底部view信息
                if (!mDatas.isEmpty()) setBottomView(mDatas.get(0));
                mServiceLevelAdapter.notifyDataSetChanged();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    /**
     * 我的信息
     *
     * @param level
     * @param money
     */
    private void setMineServiceLevel(int level, double money) {
        // The stock value shown is twice the current bond, computed with NumberUtils.mul.
        mTvMineMoney.setText("保证金: ¥ " + NumberUtils.doubleTwoPointStr(money));
        mTvStockPrice.setText("库存货物价值: ¥ " + NumberUtils.doubleTwoPointStr(NumberUtils.mul(money, 2.0)));
        // Level 0, or any value outside 1 to 5, leaves the level and ability texts unchanged.
        switch (level) {
            case 0:
                break;
            case 1:
                mTvMineLevel.setText("微型服务站");
                mTvAbility.setText("(约服务0-5家门店)");
                break;
            case 2:
                mTvMineLevel.setText("小型服务站");
                mTvAbility.setText("(约服务6-10家门店)");
                break;
            case 3:
                mTvMineLevel.setText("中型服务站");
                mTvAbility.setText("(约服务11-15家门店)");
                break;
            case 4:
                mTvMineLevel.setText("大型服务站");
                mTvAbility.setText("(约服务16-30家门店)");
                break;
            case 5:
                mTvMineLevel.setText("特大型服务站");
                mTvAbility.setText("(约服务31-60家门店)");
                break;

        }
    }

    /**
     * Bound to tv_up by the view binding. It decides by the button's current label, which
     * setBottomView sets to the contact text when the selected level's bond exceeds 50000.
     * Otherwise it creates a bond order for the selected level.
     */
    public void onViewClicked() {
        if (mTvUp.getText().toString().equals("联系商务")) {
            mCall.show();
        } else if (mCheckServiceLevelBean != null) {
            createBondOrder();
        }
    }

    /**
     * 创建保证金订单
     */
    private void createBondOrder() {
        mLoadingDialog.show();
        UpServiceLevelParams upServiceLevelParams = new UpServiceLevelParams();
        // The order asks for the selected level and charges its spread, not its full bond, for the
        // stored service center.
        upServiceLevelParams.setUpLevel(mCheckServiceLevelBean.getLevel());
        upServiceLevelParams.setPayMoney(mCheckServiceLevelBean.getSpread());
        upServiceLevelParams.setServiceCenterId(SPManger.getServiceCenterId());
        addDisposable(ApiModule.getApiManager().createBondOrder(upServiceLevelParams).subscribeWith(new HttpResultObserver<Long>() {
            @Override
            public void onNext(Long value) {
                super.onNext(value);
                mLoadingDialog.dismiss();
                // Kept for the signature requests that follow, once the user picks a channel in
                // the pay dialog that opens next.
                orderId = value;
                mPayDialog.setPayInfo("升级服务站", mCheckServiceLevelBean.getSpread());
                mPayDialog.show();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    private void setBottomView(ServiceLevelBean serviceLevelBean) {
        // The threshold applies to the level's full bond, not to the spread. Example: a bond of
        // 60000 with a current bond of 20000 still shows the contact label, although the spread is
        // 40000.
        if (serviceLevelBean.getBondMoney() > 50000) {
            mTvUp.setText("联系商务");
        } else {
            mTvUp.setText("在线支付保证金");
        }
        // Levels 1 to 5 show the spread and the level name. Level 0 or any other value leaves the
        // previous texts on screen.
        switch (serviceLevelBean.getLevel()) {
            case 0:
                break;
            case 1:
                mTvMoney.setText("" + NumberUtils.doubleTwoPointStr(serviceLevelBean.getSpread()));
                mTvServiceLevel.setText("微型服务站:");
                break;
            case 2:
                mTvMoney.setText("" + NumberUtils.doubleTwoPointStr(serviceLevelBean.getSpread()));
                mTvServiceLevel.setText("小型服务站:");
                break;
            case 3:
                mTvMoney.setText("" + NumberUtils.doubleTwoPointStr(serviceLevelBean.getSpread()));
                mTvServiceLevel.setText("中型服务站:");
                break;
            case 4:
                mTvMoney.setText("" + NumberUtils.doubleTwoPointStr(serviceLevelBean.getSpread()));
                mTvServiceLevel.setText("大型服务站:");
                break;
            case 5:
                mTvMoney.setText("" + NumberUtils.doubleTwoPointStr(serviceLevelBean.getSpread()));
                mTvServiceLevel.setText("特大型服务站:");
                break;
        }
    }

    private void getWechatSign() {
        mLoadingDialog.show();
        // A failed request here only closes the loading dialog. The payment outcome does not come
        // back to this callback; it arrives later in getMessages as a WechatPayResultMessage.
        addDisposable(ApiModule.getApiManager().wechatBondPaySign(orderId).subscribeWith(new HttpResultObserver<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> value) {
                super.onNext(value);
                wechatPay(value);
                mLoadingDialog.dismiss();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
            }
        }));
    }

    private void wechatPay(Map<String, Object> value) {
        PayReq request = new PayReq();
        // Each field is cast from the server map to String, so a key holding a non-String value
        // throws a ClassCastException. A missing key leaves that field null.
        request.appId = (String) value.get("appid");
        request.partnerId = (String) value.get("partnerid");
        request.prepayId = (String) value.get("prepayid");
        // The fixed package value "Sign=WXPay" is what the WeChat SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = (String) value.get("noncestr");
        request.timeStamp = (String) value.get("timestamp");
        request.sign = (String) value.get("sign");
        MallApplication.getWechatApi().sendReq(request);
    }

    private void getAliSign() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().aliBondPayAliSign(orderId).subscribeWith(new HttpResultObserver<String>() {
            @Override
            public void onNext(String orderInfo) {
                super.onNext(orderInfo);
                aliPayMethod(orderInfo);
                mLoadingDialog.dismiss();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    /**
     * 调用支付宝支付
     */
    public void aliPayMethod(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
        // handed back to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mBaseActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                // SDK_PAY_FLAG is the only what value PayHandler acts on. The raw result map
                // travels in obj.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
