/*
 * Stand-in for the unserved Alipay SDK (com.alipay.sdk.app): sign-in authorisation. No Alipay is
 * reachable here, so every authorisation is refused, as when the user cancels in Alipay.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Answers resultStatus "6001" (user cancelled) with an empty result, so there is no
     * result_code 200 and no auth code.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
