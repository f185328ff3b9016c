/*
 * Handles phone-number login by SMS code. Requesting a code starts a 60-second countdown on the
 * send button, driven by a Timer. Submitting a 4-digit code logs in, then stores every session
 * value through SPManger, sets a push alias and restarts the API manager. It then routes by the
 * injected type: 0 chooses between the store-info dialog, closing, or the provider home, and 1
 * checks the stored service-center id and status. Dialog buttons and sticky EventBus messages
 * carry the chosen next step into the activity that is opened.
 */
package mall.zgtc.com.smp.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.LoginResultBean;
import mall.zgtc.com.smp.message.BackServiceEventMessage;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.RefreshMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceApplyActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.CompleteStoreInfoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.CompelteStoreClickListener;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    EditText          mEtPhone;
    EditText          mEtCode;
    TextView          mTvSendCode;
    TextView          mBtnLogin;
    ImageView         mIvAgree;
    TextView          mTvTreaty;

    /**
     * Entry mode set from the intent extra "type" by the ARouter injector. Values 0 and 1 select
     * the two post-login routes in loginApp; any other value only saves the session.
     */
    int type;

    /**
     * mTimer and mTimerTask are non-null only while a countdown runs; the final tick cancels both
     * and sets them back to null.
     */
    private TimerTask   mTimerTask;
    private Timer       mTimer;
    /**
     * Seconds left on the resend countdown, reset to 60 by each startTimerTask and changed only on
     * the UI thread.
     */
    private int         count             = 60;    //验证码倒计时时间
    private CommonTvTwoDialog mCompleteDialog;
    private CommonTvTwoDialog mTipsChangeIdDialog;
    private CompleteStoreInfoDialog mCompleteStoreInfoDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void requestData() {
    }

    @Override
    public void initView() {
        mCompleteDialog = new CommonTvTwoDialog(mBaseActivity, getResources().getString(R.string
            .dialog_title), getResources().getString(R.string
            .dialog_complete_store), 0.5f, "稍后再说", "立即注册");
        mCompleteStoreInfoDialog = new CompleteStoreInfoDialog(mBaseActivity);
        mTipsChangeIdDialog = new CommonTvTwoDialog(mBaseActivity,  "您已经是服务站了,是否切换身份");

    }

    @Override
    public void addClickListener() {
        // Left closes the dialog and the login screen. Right opens store registration and posts a
        // sticky NextMessage(1), which EventBus keeps so StoreApplyActivity still receives it when
        // it registers after this post.
        mCompleteDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View v) {
                mCompleteDialog.dismiss();
                finish();
            }

            @Override
            public void setOnclickRight(View v) {
                mCompleteDialog.dismiss();
                Intent intent = new Intent(mBaseActivity, StoreApplyActivity.class);
                startActivity(intent);
                EventBus.getDefault().postSticky(new NextMessage(1));
                finish();
            }
        });
        // Shown when a type 1 login finds a service center with status 1. The right button leaves
        // the dialog open and calls changeId, which sends the switch request.
        mTipsChangeIdDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View v) {
                finish();
            }
            @Override
            public void setOnclickRight(View v) {
                changeId();
            }
        });
        // Next and close both dismiss and finish; complete takes the same path as the right button
        // of mCompleteDialog.
        mCompleteStoreInfoDialog.setClickListener(new CompelteStoreClickListener() {
            @Override
            public void nextListener(View v) {
                mCompleteStoreInfoDialog.dismiss();
                finish();

            }
            @Override
            public void closeListener(View v) {
                mCompleteStoreInfoDialog.dismiss();
                finish();
            }
            @Override
            public void completeListener(View v) {
                mCompleteStoreInfoDialog.dismiss();
                Intent intent = new Intent(mBaseActivity, StoreApplyActivity.class);
                startActivity(intent);
                EventBus.getDefault().postSticky(new NextMessage(1));
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches LoginActivity_ViewBinding, which fills the view fields and sends the four bound
        // clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * Called by the binding for the send-code, login, agree and treaty views; ids without a case
     * fall to default and do nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_send_code:
                getCode();
                break;
            case R.id.tv_treaty:
                startActivity(new Intent(mBaseActivity, LoginProtocolActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Validates locally before any network call: the phone must pass RegexUtils.isMobileSimple and
     * the code must be exactly 4 characters. So "123" or "12345" is rejected with a toast and
     * loginApp never runs.
     */
    private void login() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请检查手机号是否正确");
            return;
        }
        if (code.length() != 4) {
            ToastUtils.showShort("请检查验证码格式是否正确");
            return;
        }
        loginApp(phone, code);

    }

    private void loginApp(String phone, String code) {
        // The loading dialog is dismissed in both onNext and apiError, so every response path
        // closes it.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().login(phone, code).subscribeWith(new
            HttpResultObserver<LoginResultBean>() {
            @Override
            public void onNext(LoginResultBean loginResultBean) {
                mLoadingDialog.dismiss();
                super.onNext(loginResultBean);
                // Nullable numeric fields are stored as -1 when absent; for example, a missing
                // serviceCenterId becomes -1L, which the type 1 branch below reads back as no
                // service center. String fields are passed on as received.
                SPManger.putToken(loginResultBean.getToken());
                if (loginResultBean.getStaffIdentity() == null) {
                    SPManger.setIdentity(-1);
                } else {
                    SPManger.setIdentity(loginResultBean.getStaffIdentity());//保存identity
                }
                SPManger.setJumpPage(loginResultBean.getIdentity());//保存跳转页面身份
                if (loginResultBean.getCenterId() == null) {
                    SPManger.setAssocSeverId(-1L);
                } else {
                    SPManger.setAssocSeverId(loginResultBean.getCenterId());
                }
                SPManger.setAssocSeverName(loginResultBean.getCenterName());
                SPManger.putMobile(loginResultBean.getMobile());
                if (loginResultBean.getServiceCenterId() == null) {
                    SPManger.setServiceCenterId(-1L);
                } else {
                    SPManger.setServiceCenterId(loginResultBean.getServiceCenterId());
                }
                SPManger.setServiceCenterName(loginResultBean.getServiceCenterName());
                if (loginResultBean.getServiceCenterStatus() == null) {
                    SPManger.setServiceCenterStatus(-1);
                } else {
                    SPManger.setServiceCenterStatus(loginResultBean.getServiceCenterStatus());
                }
                if (loginResultBean.getStaffId() == null) {
                    SPManger.setMemberId(-1L);
                } else {
                    SPManger.setMemberId(loginResultBean.getStaffId());
                }
                SPManger.setMemberName(loginResultBean.getStaffName());
                if (loginResultBean.getStoreId() == null) {
                    SPManger.setStoreId(-1L);
                } else {
                    SPManger.setStoreId(loginResultBean.getStoreId());
                }
                if (loginResultBean.getServiceCenterLevel() == null) {
                    SPManger.setServiceLevel(-1);
                } else {
                    SPManger.setServiceLevel(loginResultBean.getServiceCenterLevel());
                }
                SPManger.setStoreImg(loginResultBean.getStoreImg());
                SPManger.setStoreName(loginResultBean.getStoreName());
                if (loginResultBean.getStoreStatus() == null) {
                    SPManger.setStoreStatus(-1);
                } else {
                    SPManger.setStoreStatus(loginResultBean.getStoreStatus());
                }
                // Registers the response uuid as the push alias, with 103 passed as the sequence
                // argument.
                JPushInterface.setAlias(mBaseActivity, 103, loginResultBean.getUuid());
                ApiModule.restartApiManager();

                // Type 0 route: a null or 1 staff identity shows the store-info dialog, identity 0
                // just closes login, and anything else opens the provider home. The two refresh
                // messages are posted in all three cases.
                if (type == 0) {
                    if (loginResultBean.getStaffIdentity() == null || loginResultBean
                        .getStaffIdentity() == 1) {
                        //显示完善信息弹框
                        mCompleteStoreInfoDialog.show();
                    } else if (loginResultBean.getIdentity() == 0) {
                        finish();
                    } else {
                        intentService();
                    }
                    EventBus.getDefault().post(new RefreshMessage());
                    EventBus.getDefault().post(new RefrshStoreMineInfoMessage());
                } else if (type == 1) {//服务站
                    if (SPManger.getServiceCenterId() == -1) {//账号没有服务站,直接申请

                        Intent intent = new Intent(mBaseActivity, ServiceApplyActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().postSticky(new ServiceApplyNextMessage(1));
                        finish();
                    } else if (SPManger.getServiceCenterId() != -1 && SPManger
                        .getServiceCenterStatus() == 1) {//服务站,服务身份,有服务站
                        mTipsChangeIdDialog.show();
                    } else if (SPManger.getServiceCenterId() != -1 && SPManger
                        .getServiceCenterStatus() == 0) {//服务站,非服务身份,有服务站
                        Intent intent = new Intent(mBaseActivity, ServiceApplyActivity.class);
                        startActivity(intent);
                        // Both messages are sticky, so ServiceApplyActivity, started just above,
                        // still receives them when it subscribes later.
                        EventBus.getDefault().postSticky(new ServiceApplyNextMessage(4));
                        EventBus.getDefault().postSticky(new BackServiceEventMessage(false));
                        finish();
                    } else if (SPManger.getServiceCenterId() != -1 && SPManger
                        .getServiceCenterStatus() == 2) {//服务站,非服务身份,有服务站,审核失败
                        Intent intent = new Intent(mBaseActivity, ServiceApplyActivity.class);
                        startActivity(intent);
                        ServiceApplyNextMessage message = new ServiceApplyNextMessage(4);
                        message.setApplyView(1);
                        EventBus.getDefault().postSticky(message);
                        EventBus.getDefault().postSticky(new BackServiceEventMessage(false));
                        finish();
                    }
                }
                // Posted after every successful login, whatever type and route were taken.
                EventBus.getDefault().post(new LoginMessage());

            }

            @Override
            public void apiError(ApiException ex) {
                mLoadingDialog.dismiss();
                // A failed login only shows the server message, and the screen stays open for
                // another attempt.
                ToastUtils.showShort(ex.getMessage());
            }
        }));
    }

    /**
     * When StoreHomeActivity is in the back stack, every activity from the top down to and
     * including it is finished, which closes this screen too if it sits above it. Otherwise login
     * stays in the stack under the new screen.
     */
    private void intentService() {
        startActivity(new Intent(mBaseActivity, ProviderHomeActivity.class));
        if (ActivityUtils.isActivityExistsInStack(StoreHomeActivity.class)) {
            ActivityUtils.finishToActivity(StoreHomeActivity.class, true);
        }
    }

    private void getCode() {
        String phone = mEtPhone.getText().toString();
        // The countdown starts as soon as the request is sent, not when it succeeds, so the button
        // stays locked for 60 seconds even if sending fails.
        if (RegexUtils.isMobileSimple(phone)) {
            requestCode(phone);
            startTimerTask();
        } else {
            ToastUtils.showShort("请输入正确的手机号");
        }
    }

    private void requestCode(String phone) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getSmsCode(phone)
            .subscribeWith(new HttpResultObserver<Object>() {
                @Override
                public void onNext(Object data) {
                    super.onNext(data);
                    mLoadingDialog.dismiss();
                    ToastUtils.showShort("验证码已发送,请注意查收");
                }

                @Override
                public void apiError(ApiException ex) {
                    mLoadingDialog.dismiss();
                    // Errors with code no_data produce no toast; every other error shows its
                    // message.
                    if (ex.code != ApiErrorCode.no_data) {
                        ToastUtils.showShort(ex.getMessage());
                    }
                }
            }));
    }

    private void startTimerTask() {
        count = 60;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer fires on a background thread, so the view updates and every change to
                // count are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After 60 decrementing ticks, count reaches 0. The 61st tick, about 60
                        // seconds after the start, restores the button and tears down the timer.
                        if (count <= 0) {
                            mTvSendCode.setText("发送验证码");
                            mTvSendCode.setTextColor(getResources().getColor(R.color
                                .storeColor));
                            mTvSendCode.setClickable(true);
                            if (mTimerTask != null) {
                                mTimerTask.cancel();
                                mTimerTask = null;
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                            }
                        } else {
                            count--;
                            mTvSendCode.setClickable(false);
                            mTvSendCode.setTextColor(getResources().getColor(R.color.textLightColor));
                            // Left-pads to two digits: count 59 gives "0059", whose last two
                            // characters are "59"; count 5 gives "005" and shows "05".
                            String temp = "00" + count;
                            mTvSendCode.setText(temp.substring(temp.length() - 2, temp
                                .length()) + "秒后重新发送");
                        }
                    }
                });
            }
        };
        mTimer = new Timer();
        // A delay of 0 makes the first tick run at once, locking the button and showing 59 without
        // waiting a second.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops new ticks from posting view updates after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Sends the identity switch for the stored member id, with 1 as the second argument. onNext
     * only closes the loading dialog. The provider home opens only when the response is an error
     * with code no_data; other errors toast through the app's own ToastUtils.
     */
    public void changeId() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().changeId(SPManger.getMemberId(), 1)
            .subscribeWith(new HttpResultObserver<Object>() {
                @Override
                public void onNext(Object data) {
                    super.onNext(data);
                    mLoadingDialog.dismiss();

                }

                @Override
                public void apiError(ApiException ex) {
                    mLoadingDialog.dismiss();
                    if (ex.code != ApiErrorCode.no_data) {
                        mall.zgtc.com.smp.utils.ToastUtils.showShortToast(ex.getMessage());
                    } else {
                        intentService();
                    }

                }
            }));
    }
}
