package mall.zgtc.com.smp.data.netdata.stock;

/**
 * One goods item in a service station's stock.
 */
public class StockGoodsInfoBean {

    private String goodsName;
    private String goodsImg;
    private int stockAmount;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public int getStockAmount() {
        return stockAmount;
    }
}
