package mall.zgtc.com.smp.data.netdata.replenishment;

/**
 * Express company and tracking number of a replenishment order.
 */
public class ReOrderLogisticsBean {

    private String expressCompany;
    private String trackingNo;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getTrackingNo() {
        return trackingNo;
    }
}
