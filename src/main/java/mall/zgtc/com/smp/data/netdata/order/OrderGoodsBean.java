/*
 * Read-only goods line of an order; nothing in the class sets its fields.
 */
package mall.zgtc.com.smp.data.netdata.order;

/**
 * One goods line of an order.
 */
public class OrderGoodsBean {

    private String goodsName;
    private String goodsImgUrl;
    private double goodsPrice;
    /**
     * A whole number of units held apart from goodsPrice; the class computes no line total.
     */
    private int buyAmount;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public int getBuyAmount() {
        return buyAmount;
    }
}
