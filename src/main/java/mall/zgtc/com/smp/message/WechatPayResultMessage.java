/*
 * Holds one int, payResultCode, given at construction; nothing limits its range, so any int value
 * is stored and read back unchanged.
 */
package mall.zgtc.com.smp.message;

public class WechatPayResultMessage {
    private int payResultCode;
    public WechatPayResultMessage(int payResultCode){
        this.payResultCode = payResultCode;
    }

    public int getPayResultCode() {
        return payResultCode;
    }

    public void setPayResultCode(int payResultCode) {
        this.payResultCode = payResultCode;
    }
}
