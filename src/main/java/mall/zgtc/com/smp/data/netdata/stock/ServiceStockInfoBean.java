package mall.zgtc.com.smp.data.netdata.stock;

/**
 * Stock header of a service station: its level and the stock values.
 */
public class ServiceStockInfoBean {

    private int level;
    private double maxStockAmount;
    private double stockAmount;

    public int getLevel() {
        return level;
    }

    public double getMaxStockAmount() {
        return maxStockAmount;
    }

    public double getStockAmount() {
        return stockAmount;
    }
}
