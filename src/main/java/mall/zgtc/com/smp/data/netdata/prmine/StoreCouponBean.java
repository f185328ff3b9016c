/*
 * Pairs a store name with that store's CouponBean list. The name is the only store field, and
 * there is no id.
 */
package mall.zgtc.com.smp.data.netdata.prmine;

import java.util.List;

/**
 * The coupons of one store.
 */
public class StoreCouponBean {

    private String storeName;
    private List<CouponBean> couponOrders;

    public String getStoreName() {
        return storeName;
    }

    public List<CouponBean> getCouponOrders() {
        return couponOrders;
    }
}
