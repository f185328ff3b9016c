/*
 * Holds what the cashier shows for one store: the store and its region names, the delivery
 * address, the staff member's name and mobile, the bound service station and the store's coupons.
 * Every field has a getter, and only the service-station pair has setters, so a station can be
 * swapped after loading while the store and address keep their received values. The coupons are
 * CouponBean objects, which are Parcelable and can be passed to another screen and back.
 */
package mall.zgtc.com.smp.data.netdata.pay;

import java.util.List;
import mall.zgtc.com.smp.data.netdata.prmine.CouponBean;

/**
 * Cashier data for a store: where the goods go, who orders, the bound service station and the
 * coupons of the store.
 */
public class PayInfoBean {

    private long storeId;
    private String storeName;
    /**
     * pname and cname come as text only; dno is the one region value that also has a number.
     */
    private String pname;
    private String cname;
    /**
     * Primitive, so putExtra("dno", ..) stores an int that getIntExtra reads back.
     */
    private int dno;
    private String dname;
    private String address;
    private String staffName;
    private String mobile;
    /**
     * serviceCenterId and serviceCenterName belong together, so when the station is changed both
     * setters should be called to keep the id and name in step.
     */
    private long serviceCenterId;
    private String serviceCenterName;
    private List<CouponBean> couponOrders;

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPname() {
        return pname;
    }

    public String getCname() {
        return cname;
    }

    public int getDno() {
        return dno;
    }

    public String getDname() {
        return dname;
    }

    public String getAddress() {
        return address;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getMobile() {
        return mobile;
    }

    public long getServiceCenterId() {
        return serviceCenterId;
    }

    public void setServiceCenterId(long serviceCenterId) {
        this.serviceCenterId = serviceCenterId;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }

    public void setServiceCenterName(String serviceCenterName) {
        this.serviceCenterName = serviceCenterName;
    }

    /**
     * Returns the held list, not a copy, so a flag set on a CouponBean in it, such as available,
     * is seen by every holder of this bean.
     */
    public List<CouponBean> getCouponOrders() {
        return couponOrders;
    }
}
