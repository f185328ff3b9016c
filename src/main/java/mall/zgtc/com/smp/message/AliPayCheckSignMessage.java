/*
 * Holds a single payResult string, set by the constructor and replaceable through the setter.
 */
package mall.zgtc.com.smp.message;

public class AliPayCheckSignMessage {
    private String payResult;
    public AliPayCheckSignMessage(String payResult){
        this.payResult = payResult;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }
}
