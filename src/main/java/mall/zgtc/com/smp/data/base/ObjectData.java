package mall.zgtc.com.smp.data.base;

/**
 * The same envelope as BaseData, handed to the caller as it is (the insurance create calls read
 * the code themselves: 0 success, 20000041 not enough anti-fake codes).
 */
public class ObjectData {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
