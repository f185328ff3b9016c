/*
 * Order header for the detail page: status, three money amounts, staff and place texts, and four
 * timestamps. Every field is read-only except status, whose setter lets the app change the shown
 * state locally without fetching the order again.
 */
package mall.zgtc.com.smp.data.netdata.order;

/**
 * The order part of OrderDetailsBean. Status: 1 to pay, 2 to ship, 3 to receive, 4 done,
 * 5 cancelled (6 is set by the app after a delete). Times are epoch ms, 0 = not yet.
 */
public class OrderInfoBean {

    /**
     * The only field with a setter, so it is the only value the app can change after loading.
     */
    private int status;
    private String orderNo;
    /**
     * orderTotalMoney, discountMoney and payMoney are three separate doubles; nothing here derives
     * one from the others, so each is shown as received.
     */
    private double orderTotalMoney;
    private double discountMoney;
    private double payMoney;
    private String staffName;
    private String staffMobile;
    private String address;
    private String storeName;
    private String remark;
    private String serviceCenterName;
    /**
     * All four times are longs, so millisecond values fit without overflow.
     */
    private long createTime;
    private long payTime;
    private long sendTime;
    private long receiptTime;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffMobile() {
        return staffMobile;
    }

    public String getAddress() {
        return address;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getReceiptTime() {
        return receiptTime;
    }
}
