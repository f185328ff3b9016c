/*
 * Receives WeChat's reply to a login authorisation and turns it into an access token. The SDK
 * parses the intent in onCreate or onNewIntent and then calls onReq or onResp. On success onResp
 * starts the token request, and the activity finishes on every callback path, leaving the
 * request's observer to post the result.
 */
package mall.zgtc.com.smp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.data.netdata.wechat.WechatAccessTokenBean;
import mall.zgtc.com.smp.network.wehat.WechatApiModule;
import mall.zgtc.com.smp.network.wehat.WechatResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权登录的回调页（微信 SDK 按包名.wxapi.WXEntryActivity 找到它）。授权成功后用授权码换取
 * access_token，把 WechatAccessTokenBean 发到 EventBus（绑定账户页、服务站资料页接收），然后关闭自己。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 与 MallApplication 注册的 AppID 相同（占位值）
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 仓库中没有 AppSecret，占位值
     */
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the SDK cannot read the intent, and the page then closes
        // at once instead of staying open and empty.
        if (!MallApplication.getWechatApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent just received.
        setIntent(intent);
        if (!MallApplication.getWechatApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Replies of other types are skipped, but the page still closes below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast holds because the type was checked as SENDAUTH above. code is the
                // one-time code that getAccessToken exchanges for the token.
                getAccessToken(((SendAuth.Resp) baseResp).code);
            } else {
                ToastUtils.showShortToast("微信授权未完成");
            }
        }
        finish();
    }

    /**
     * 请求在页面关闭后继续，结果直接发到 EventBus。
     */
    private void getAccessToken(String code) {
        WechatApiModule.getApiManager()
                .getAccessToken(WECHAT_APP_ID, WECHAT_APP_SECRET, code)
                .subscribeWith(new WechatResultObserver<WechatAccessTokenBean>() {
                    @Override
                    public void onNext(WechatAccessTokenBean wechatAccessTokenBean) {
                        super.onNext(wechatAccessTokenBean);
                        EventBus.getDefault().post(wechatAccessTokenBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure only shows the error's message and posts nothing, so receivers
                        // get no event.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }
}
