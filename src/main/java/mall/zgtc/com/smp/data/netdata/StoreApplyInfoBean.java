/*
 * Wraps a single StoreBean under the name store; it is null until set.
 */
package mall.zgtc.com.smp.data.netdata;

public class StoreApplyInfoBean {
    private StoreBean store;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }
}
