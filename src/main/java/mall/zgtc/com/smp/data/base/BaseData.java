package mall.zgtc.com.smp.data.base;

/**
 * Envelope of every server answer: {code, msg, data}. code 0 is success; ApiManager turns
 * code 0 with data null into ApiException(no_data).
 */
public class BaseData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
