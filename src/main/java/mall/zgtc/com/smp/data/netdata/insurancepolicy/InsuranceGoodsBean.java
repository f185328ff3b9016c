package mall.zgtc.com.smp.data.netdata.insurancepolicy;

/**
 * A goods item that an engine-oil policy can cover.
 */
public class InsuranceGoodsBean {

    private long goodsId;
    private String goodsName;
    private String imgUrl;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
