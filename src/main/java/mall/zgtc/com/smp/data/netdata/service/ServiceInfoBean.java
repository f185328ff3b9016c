package mall.zgtc.com.smp.data.netdata.service;

/**
 * Review state of a service-station application: checkStatus 0 pending, 2 refused (with reasons).
 */
public class ServiceInfoBean {

    private int checkStatus;
    private String refuseReasons;

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getRefuseReasons() {
        return refuseReasons;
    }
}
