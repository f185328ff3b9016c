/*
 * Unchecked exception that pairs a message with an int code, exposed both as the final public
 * field code and through errorCode().
 */
package mall.zgtc.com.smp.network;

public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int errorCode() {
        return code;
    }
}
