package mall.zgtc.com.smp.data.netdata.goods;

/**
 * The goods record of the detail page. content and salesSkills are HTML fragments.
 */
public class GoodsDetailsInfoBean {

    private long id;
    private String name;
    private String unit;
    /**
     * Goods are bought in steps of this many units.
     */
    private int purchaseMultiple;
    private double retailPrice;
    private double purchasePrice;
    private String content;
    private String salesSkills;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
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

    public String getContent() {
        return content;
    }

    public String getSalesSkills() {
        return salesSkills;
    }
}
