/*
 * A write-only request body for creating an order: every field has a setter and none has a getter,
 * so the object is only built and handed on. It bundles the store and address, the ordering staff
 * member, the bound service station, the coupon and money figures, a remark and the goods lines.
 * The class does not compute or cross-check any value.
 */
package mall.zgtc.com.smp.data.request;

import java.util.List;

/**
 * Body of createOrder. couponId stays 0 and discountMoney 0 when no coupon is used.
 */
public class CreateOrderParams {

    private long storeId;
    private String storeName;
    private String address;
    private long staffId;
    private String staffName;
    private String staffMobile;
    private long serviceCenterId;
    private String serviceCenterName;
    /**
     * With couponId 0 and discountMoney 0 no coupon is applied, and payMoney is then normally
     * equal to orderTotalMoney.
     */
    private long couponId;
    /**
     * The three amounts are set separately and nothing here checks that payMoney equals
     * orderTotalMoney minus discountMoney. For example, a total of 100.0 with a type-1 CouponBean
     * of 0.85 gives a discount of 15.0 and a pay amount of 85.0, and the caller must set all
     * three.
     */
    private double orderTotalMoney;
    private double discountMoney;
    private double payMoney;
    private String remark;
    /**
     * The list of SubGoodsParams is stored by reference, so lines added to it later still go out
     * with this body.
     */
    private List<SubGoodsParams> items;

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }

    public void setServiceCenterId(long serviceCenterId) {
        this.serviceCenterId = serviceCenterId;
    }

    public void setServiceCenterName(String serviceCenterName) {
        this.serviceCenterName = serviceCenterName;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setOrderTotalMoney(double orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setItems(List<SubGoodsParams> items) {
        this.items = items;
    }
}
