/*
 * Carries one record of ids, names, payment, settlement, status and time fields through getters
 * alone. With no setters and only the default constructor, its fields can be filled only from
 * inside the class or by reflection.
 */
package mall.zgtc.com.smp.data.netdata.prmine;

public class ReconciliationDetailBean {

    /**
     * Boxed Long and Integer fields stay null when a value is absent. The primitive long and
     * double fields fall back to 0, so a missing time or amount reads the same as zero.
     */
    private Long id;
    private Long centerId;
    private String centerName;
    private Long storeId;
    private String storeName;
    private Long orderId;
    private String orderNo;
    private String paymentAccount;
    private String paymentOrderId;
    private String paymentName;
    /**
     * paymentWay and payWay are distinct fields, each with its own getter.
     */
    private Integer paymentWay;
    private Integer payWay;
    private long payTime;
    private Integer settleWay;
    private double settleMoney;
    private long settleTime;
    private long receiptTime;
    private Integer status;
    private long createTime;
    private long updateTime;

    public String getPaymentName() {
        return paymentName;
    }

    public long getReceiptTime() {
        return receiptTime;
    }

    public Long getId() {
        return id;
    }

    public Long getCenterId() {
        return centerId;
    }

    public String getCenterName() {
        return centerName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getSettleMoney() {
        return settleMoney;
    }

    /**
     * Returns null when status was never set, and unboxing that into an int throws
     * NullPointerException; the other Integer and Long getters behave the same.
     */
    public Integer getStatus() {
        return status;
    }

    public Integer getSettleWay() {
        return settleWay;
    }

    public Integer getPaymentWay() {
        return paymentWay;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public String getPaymentAccount() {
        return paymentAccount;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getSettleTime() {
        return settleTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
