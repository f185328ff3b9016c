package mall.zgtc.com.smp.data.netdata.storegoods;

/**
 * A goods category (one tab of the store home).
 */
public class StoreGoodsCategoryBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
