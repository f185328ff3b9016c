package mall.zgtc.com.smp.data.netdata.providerorder;

/**
 * Express company and tracking number of a shipped order.
 */
public class LogisticsInformationBean {

    private String expressCompany;
    private String trackingNo;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getTrackingNo() {
        return trackingNo;
    }
}
