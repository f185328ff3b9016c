/*
 * A store order-list row read through getters: order number and id, status, creation time, piece
 * count, paid amount and its OrderGoodsBean lines. Only the status can be changed once the object
 * is filled.
 */
package mall.zgtc.com.smp.data.netdata.order;

import java.util.List;

/**
 * One row of the store's order list (status as in OrderInfoBean) with its goods lines.
 */
public class OrderListBean {

    private long orderId;
    private String orderNo;
    private int status;
    private long createTime;
    private int goodsNum;
    private double payMoney;
    /**
     * The getter hands out this list itself, not a copy, so edits through it change the bean; it
     * stays null if it was never filled.
     */
    private List<OrderGoodsBean> mallOrderItems;

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    /**
     * This is the only setter, so a screen can change a row's status in place without reloading
     * the other fields.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public List<OrderGoodsBean> getMallOrderItems() {
        return mallOrderItems;
    }
}
