/*
 * A category-list goods row with getters only: id, name, image url, unit, introduction, purchase
 * step, retail price and purchase price. The two prices are separate fields and neither is worked
 * out from the other.
 */
package mall.zgtc.com.smp.data.netdata.storegoods;

/**
 * One goods row of a category list.
 */
public class StoreGoodsIntroductionBean {

    private long id;
    private String name;
    private String url;
    private String unit;
    private String introduce;
    /**
     * Goods are bought in steps of this many units.
     */
    private int purchaseMultiple;
    private double retailPrice;
    private double purchasePrice;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUnit() {
        return unit;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getPurchaseMultiple() {
        return purchaseMultiple;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }
}
