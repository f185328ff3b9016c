/*
 * A settlement row holding the store name, settled amount, pay time and status, with getters only.
 */
package mall.zgtc.com.smp.data.netdata.prmine;

/**
 * One settlement row: status 0/5/10/15/20 as ReconciliationAdapter shows them.
 */
public class ReconciliationBean {

    private long id;
    private String storeName;
    private double settleMoney;
    private long payTime;
    /**
     * The int is not checked here, so a status outside the listed values passes through unchanged.
     */
    private int status;

    public long getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public double getSettleMoney() {
        return settleMoney;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getStatus() {
        return status;
    }
}
