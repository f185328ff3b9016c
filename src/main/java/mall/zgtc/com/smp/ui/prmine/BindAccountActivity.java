/*
 * Lets a user link a WeChat account and an Alipay account to a ServicePayInfoBean taken from the
 * launching intent, then save that bean to the server. Each link is a chain of asynchronous steps
 * whose results come back through the default EventBus into getMessage. For WeChat, sign-in yields
 * an access token that is checked, and the profile is then fetched and posted back. For Alipay,
 * the server supplies signed auth info, the SDK runs on a worker thread, mHandler brings the
 * result to the main thread, and the server resolves the auth code. The steps write into
 * mServicePayInfoBean, which bindAccount sends only when it is complete.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.lang.ref.WeakReference;
import java.util.Map;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.ali.AccessTokenAndAuthorBean;
import mall.zgtc.com.smp.data.ali.AuthResult;
import mall.zgtc.com.smp.data.netdata.prmine.ServicePayInfoBean;
import mall.zgtc.com.smp.data.netdata.wechat.AuthBean;
import mall.zgtc.com.smp.data.netdata.wechat.AuthInfoBean;
import mall.zgtc.com.smp.data.netdata.wechat.WechatAccessTokenBean;
import mall.zgtc.com.smp.message.RequestAliAuthorInfoMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.network.wehat.WechatApiModule;
import mall.zgtc.com.smp.network.wehat.WechatResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定账号
 */

public class BindAccountActivity extends BaseActivity {
    /**
     * The what value that marks Alipay auth results; the handler ignores any other value.
     */
    private static final int SDK_AUTH_FLAG = 2;
    TitleBar mTitleBar;
    EmojiconTextView mTvWechat;
    EmojiconTextView mTvAli;
    TextView mTvSave;
    /**
     * State shared by both flows: it is read from the intent in initView, updated by the WeChat
     * and Alipay results, and sent whole by bindAccount.
     */
    private ServicePayInfoBean mServicePayInfoBean;
    /**
     * These three hold copies of values that are also written into mServicePayInfoBean;
     * bindAccount reads only the bean.
     */
    private String mWxName;
    private String mOpenid;
    private String mAliId;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main thread even when sent from the auth worker thread.
     */
    private AuthorHandler mHandler = new AuthorHandler(this);


    /**
     * Carries the Alipay SDK result from the worker thread in bringUpAli to the main thread, where
     * it is checked and, on success, turned into a bus message.
     */
    static class AuthorHandler extends Handler {
        final WeakReference<BindAccountActivity> weakReference;
        private BindAccountActivity mBindAccountActivity;

        public AuthorHandler(BindAccountActivity bindAccountActivity) {
            this.weakReference = new WeakReference<>(bindAccountActivity);
            this.mBindAccountActivity = bindAccountActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    // msg.obj holds the map returned by AuthTask.authV2 in bringUpAli, hence the
                    // unchecked cast.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    String resultStatus = authResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        String aliId = authResult.getAuthCode();
                        // The auth code is not used here. It is posted to the bus, and getMessage
                        // passes it to getUserAliInfo.
                        EventBus.getDefault().post(new RequestAliAuthorInfoMessage(aliId));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShortToast("支付宝授权失败,请稍后尝试");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        // Precondition: the launching intent carries a parcelable bean under accountPayInfo. The
        // labels below and every later step read it.
        mServicePayInfoBean = getIntent().getParcelableExtra("accountPayInfo");
        mTvAli.setText(mServicePayInfoBean.getAlipayName());
        mTvWechat.setText(mServicePayInfoBean.getWechatName());
    }

    /**
     * Receives events posted to the default EventBus on the main thread and dispatches them by
     * runtime type; events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object object) {
        // Last step of the WeChat flow, posted by getUserInfos. The openid and nickname become the
        // bean's WeChat id and name, which bindAccount checks.
        if (object instanceof AuthInfoBean) {//微信信息
            AuthInfoBean authInfoBean = (AuthInfoBean) object;
            mWxName = authInfoBean.getNickname();
            mOpenid = authInfoBean.getOpenid();
            mTvWechat.setText(mWxName);
            mServicePayInfoBean.setWechat(mOpenid);
            mServicePayInfoBean.setWechatName(mWxName);
        } else if (object instanceof WechatAccessTokenBean) {//微信token
            WechatAccessTokenBean wechatAccessTokenBean = (WechatAccessTokenBean) object;
            String accessToken = wechatAccessTokenBean.getAccess_token();
            String openid = wechatAccessTokenBean.getOpenid();
            verificationAccessToken(accessToken, openid);

        } else if (object instanceof RequestAliAuthorInfoMessage) {//支付宝授权
            String authorCode = ((RequestAliAuthorInfoMessage) object).getAuthorCode();
            getUserAliInfo(authorCode);
        }
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                finish();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Routes the three bound clicks by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat://绑定微信
                registerWecaht();
                break;
            case R.id.tv_ali://绑定支付宝
                registerAli();
                break;
            case R.id.tv_save://保存
                bindAccount();

                break;
        }
    }

    /**
     * 绑定账号
     */
    private void bindAccount() {
        // The WeChat id and name, then the Alipay id and name, must all be non-empty, and
        // TextUtils.isEmpty treats null as empty. WeChat is checked first, so with neither account
        // linked the user is asked for WeChat.
        if (!TextUtils.isEmpty(mServicePayInfoBean.getWechat()) && !TextUtils.isEmpty(mServicePayInfoBean.getWechatName())) {
            if (!TextUtils.isEmpty(mServicePayInfoBean.getAlipay()) && !TextUtils.isEmpty(mServicePayInfoBean.getAlipayName())) {
                // The dialog is dismissed in both onNext and apiError, and the screen closes on
                // success.
                mLoadingDialog.show();
                addDisposable(ApiModule.getApiManager().bindServiceAccount(mServicePayInfoBean)
                        .subscribeWith(new HttpResultObserver<Object>() {
                            @Override
                            public void onNext(Object bean) {
                                super.onNext(bean);
                                mLoadingDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void apiError(ApiException e) {
                                mLoadingDialog.dismiss();
                                if (e.code == ApiErrorCode.no_data) {//无返回数据也视为绑定成功
                                    finish();
                                } else {
                                    ToastUtils.showShortToast(e.getMessage());
                                }
                            }
                        }));
            } else {
                ToastUtils.showShortToast("请绑定支付宝");
            }
        } else {
            ToastUtils.showShortToast("请绑定微信");
        }

    }

    /**
     * 微信登录
     */
    private void registerWecaht() {
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // The WeChat app answers outside this activity, so the flow continues only when a
        // WechatAccessTokenBean reaches getMessage.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MallApplication.getWechatApi().sendReq(req);
    }

    /**
     * 验证token
     *
     * @param access_token
     * @param open_id
     */
    public void verificationAccessToken(final String access_token, final String open_id) {
        // Receives the token and openid from the bus event. The profile is requested with the same
        // pair only after this check succeeds.
        mLoadingDialog.show();
        addDisposable(WechatApiModule.getApiManager().verificationAccessToken(access_token, open_id)
                .subscribeWith(new WechatResultObserver<AuthBean>() {
                    @Override
                    public void onNext(AuthBean authBean) {
                        super.onNext(authBean);
                        mLoadingDialog.dismiss();
                        // The dialog is dismissed here and shown again by getUserInfos, so it
                        // stays up between the two requests.
                        getUserInfos(access_token, open_id);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                        mLoadingDialog.dismiss();
                    }
                }));
    }


    /**
     * 获取用户信息，注意token
     */

    public void getUserInfos(String access_token, String open_id) {
        mLoadingDialog.show();
        addDisposable(WechatApiModule.getApiManager().getUserInfo(access_token, open_id)
                .subscribeWith(new WechatResultObserver<AuthInfoBean>() {
                    @Override
                    public void onNext(AuthInfoBean authInfoBean) {
                        super.onNext(authInfoBean);
                        String nickname = authInfoBean.getNickname();
                        // The profile is not applied here. getMessage picks it up from the bus and
                        // stores it in the bean and the label.
                        EventBus.getDefault().post(authInfoBean);
                        mLoadingDialog.dismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                        mLoadingDialog.dismiss();

                    }
                }));

    }


    /**
     * 支付宝
     */
    private void registerAli() {
        // Alipay linking starts with a server request for the signed auth info string that the SDK
        // needs.
        requestAliSign();
    }


    /**
     * 支付宝签名
     */
    private void requestAliSign() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getAliAuthorInfo()
                .subscribeWith(new HttpResultObserver<String>() {
                    @Override
                    public void onNext(final String authInfo) {
                        super.onNext(authInfo);
                        mLoadingDialog.dismiss();
                        // The auth info string is passed unchanged to the Alipay SDK.
                        bringUpAli(authInfo);

                    }

                    @Override
                    public void apiError(ApiException e) {
                        ToastUtils.showShortToast(e.getMessage());
                        mLoadingDialog.dismiss();
                    }
                }));
    }

    /**
     * 获取支付宝授权信息
     *
     * @param authCode
     */
    private void getUserAliInfo(String authCode) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getUserAliInfo(authCode)
                .subscribeWith(new HttpResultObserver<AccessTokenAndAuthorBean>() {
                    @Override
                    public void onNext(AccessTokenAndAuthorBean accessTokenAndAuthorBean) {
                        super.onNext(accessTokenAndAuthorBean);
                        mLoadingDialog.dismiss();
                        mTvAli.setText(accessTokenAndAuthorBean.getAlipay_user_info_share_response().getNick_name());
                        // The user id and nickname from the share response fill the bean's Alipay
                        // fields, and bindAccount requires both of them.
                        mAliId = accessTokenAndAuthorBean.getAlipay_user_info_share_response().getUser_id();
                        mServicePayInfoBean.setAlipay(mAliId);
                        mServicePayInfoBean.setAlipayName(accessTokenAndAuthorBean.getAlipay_user_info_share_response().getNick_name());

                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    /**
     * 调用支付宝
     *
     * @param authInfo
     */
    private void bringUpAli(final String authInfo) {
        // authV2 waits until the user finishes in Alipay, so it runs on a new thread that touches
        // no views. The result map goes back through mHandler.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mBaseActivity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                // Tagged with SDK_AUTH_FLAG so that handleMessage recognises it.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }
}
