package mall.zgtc.com.smp;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Alipay as it answers once the user has paid. Only tests apply it (with instrumentedPackages
 * "com.alipay.sdk.app"): the PayTask stand-in itself always answers unpaid.
 */
@Implements(PayTask.class)
public class PaidAlipay {

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        result.put("memo", "");
        return result;
    }
}
