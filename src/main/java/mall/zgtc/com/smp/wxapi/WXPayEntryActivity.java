/*
 * Receives WeChat's reply after a payment and forwards its result code. Intents go through the SDK
 * in onCreate and onNewIntent, and each SDK callback ends with finish().
 */
package mall.zgtc.com.smp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.message.WechatPayResultMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调页（微信 SDK 按包名.wxapi.WXPayEntryActivity 找到它）。把支付结果码
 * （0 成功，-1 异常，-2 用户取消）作为 WechatPayResultMessage 发到 EventBus，然后关闭自己。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MallApplication.getWechatApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets getIntent() return the newest intent.
        setIntent(intent);
        if (!MallApplication.getWechatApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment replies are posted; any other type just closes the page. The code is sent
        // unchanged, so receivers compare it themselves.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WechatPayResultMessage(baseResp.errCode));
        }
        finish();
    }
}
