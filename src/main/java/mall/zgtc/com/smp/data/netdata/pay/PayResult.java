package mall.zgtc.com.smp.data.netdata.pay;

import java.util.Map;

/**
 * The map Alipay's PayTask returns: resultStatus ("9000" = paid), result (the signed answer to
 * check on the server) and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
