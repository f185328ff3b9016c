/*
 * A service-station mall-order row with getters only: order id and number, store name, pay time,
 * piece count and status.
 */
package mall.zgtc.com.smp.data.netdata.providerorder;

/**
 * One row of the service station's mall-order list (status 2 to ship, 3 shipped, 4 done).
 */
public class ProviderOrderBean {

    private long orderId;
    private String orderNo;
    private String storeName;
    /**
     * This row keeps payTime where OrderListBean keeps createTime, so the two lists carry
     * different times.
     */
    private long payTime;
    private int goodsNum;
    private int status;

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getStatus() {
        return status;
    }
}
