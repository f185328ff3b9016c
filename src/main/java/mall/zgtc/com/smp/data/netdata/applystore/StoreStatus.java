package mall.zgtc.com.smp.data.netdata.applystore;

/**
 * Review state of a store application: status 0/4 pending, 1 approved, 2 refused (with reasons).
 */
public class StoreStatus {

    private int status;
    private String refuseReasons;

    public int getStatus() {
        return status;
    }

    public String getRefuseReasons() {
        return refuseReasons;
    }
}
