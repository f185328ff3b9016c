/*
 * One write-only goods line for CreateOrderParams: id, name, image url, price and amount, each set
 * through a setter with no getter and no check.
 */
package mall.zgtc.com.smp.data.request;

/**
 * One goods line of CreateOrderParams.
 */
public class SubGoodsParams {

    private long goodsId;
    private String goodsName;
    private String goodsImgUrl;
    private double goodsPrice;
    private int buyAmount;

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    /**
     * Stored as given; any line total, such as 3 × 12.5 = 37.5, is left to the caller and is not
     * kept here.
     */
    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Nothing here checks the amount against a purchase step such as StoreGoodsIntroductionBean's
     * purchaseMultiple, or rejects 0.
     */
    public void setBuyAmount(int buyAmount) {
        this.buyAmount = buyAmount;
    }
}
