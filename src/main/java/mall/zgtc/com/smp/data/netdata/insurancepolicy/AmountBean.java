package mall.zgtc.com.smp.data.netdata.insurancepolicy;

/**
 * Anti-fake codes of a store: how many are still free and how many are used.
 */
public class AmountBean {

    private int availableNum;
    private int useNum;

    public int getAvailableNum() {
        return availableNum;
    }

    public int getUseNum() {
        return useNum;
    }
}
