/*
 * A replenishment-order row with getters only. It carries both the numeric id and the text
 * orderNo, while ReOrderDetailsBean holds only orderNo.
 */
package mall.zgtc.com.smp.data.netdata.replenishment;

/**
 * One replenishment order row: status 0 to ship, 5 to receive, 10 done, 15 cancelled.
 */
public class ReplenishmentOrderBean {

    private long id;
    private String orderNo;
    private long createTime;
    /**
     * The price is a double, so money sums on it can show binary rounding, such as 0.1 + 0.2
     * giving 0.30000000000000004.
     */
    private double replenishmentPrice;
    private int goodsNo;
    private int status;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getReplenishmentPrice() {
        return replenishmentPrice;
    }

    public int getGoodsNo() {
        return goodsNo;
    }

    public int getStatus() {
        return status;
    }
}
