/*
 * Stand-in for the unserved Alipay SDK (com.alipay.sdk.app): billing. No Alipay is reachable
 * here, so every payment comes back unpaid, as when the user cancels in Alipay.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers as Alipay does when the payment is not made: resultStatus "6001" (user cancelled),
     * an empty result and the reason in memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
