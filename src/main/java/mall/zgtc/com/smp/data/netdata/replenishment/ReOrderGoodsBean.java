package mall.zgtc.com.smp.data.netdata.replenishment;

/**
 * One goods line of a replenishment order.
 */
public class ReOrderGoodsBean {

    private String itemName;
    private int itemAmount;

    public String getItemName() {
        return itemName;
    }

    public int getItemAmount() {
        return itemAmount;
    }
}
