/*
 * A replenishment order as one object: its number, piece count, price and status, plus three parts
 * held separately. These are the express data, the step log of ReOrderLogBean and the goods lines
 * of ReOrderGoodsBean. All fields have getters only.
 */
package mall.zgtc.com.smp.data.netdata.replenishment;

import java.util.List;

/**
 * A replenishment order with its goods, its express data (null before shipping) and its log.
 */
public class ReOrderDetailsBean {

    private String orderNo;
    private int goodsNo;
    private double replenishmentPrice;
    private int status;
    /**
     * A reader must test for null before reading the express company or tracking number.
     */
    private ReOrderLogisticsBean orderExpress;
    /**
     * Either list may be null if it was not filled, and the getters return the lists themselves,
     * not copies.
     */
    private List<ReOrderLogBean> logList;
    private List<ReOrderGoodsBean> itemList;

    public String getOrderNo() {
        return orderNo;
    }

    public int getGoodsNo() {
        return goodsNo;
    }

    public double getReplenishmentPrice() {
        return replenishmentPrice;
    }

    public int getStatus() {
        return status;
    }

    public ReOrderLogisticsBean getOrderExpress() {
        return orderExpress;
    }

    public List<ReOrderLogBean> getLogList() {
        return logList;
    }

    public List<ReOrderGoodsBean> getItemList() {
        return itemList;
    }
}
