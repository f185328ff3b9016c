/*
 * Carries commission amounts for one order on two sides, a center side and a manage side. Each
 * side has a total, a discount and a settle figure plus its own id. No method relates the three
 * amounts, so a rule such as settle equals total minus discount is never enforced here. The
 * amounts are doubles, so they read 0.0 when unset and are subject to binary rounding, for example
 * 0.1 plus 0.2 is not exactly 0.3.
 */
package mall.zgtc.com.smp.data.netdata.order;

public class MallOrderCommission {
    private Long orderId;// 订单id
    /**
     * centerId is an Integer while manageId and orderId are Long, so the side ids need conversion
     * before they can be compared or swapped.
     */
    private Integer centerId;
    private double centerTotalCommission;// 佣金总金额
    private double centerDiscountCommission;// 抵扣金额
    private double centerSettleCommission;// 结算金额

    public Long getManageId() {
        return manageId;
    }

    public void setManageId(Long manageId) {
        this.manageId = manageId;
    }

    public double getManageTotalCommission() {
        return manageTotalCommission;
    }

    public void setManageTotalCommission(double manageTotalCommission) {
        this.manageTotalCommission = manageTotalCommission;
    }

    public double getManageDiscountCommission() {
        return manageDiscountCommission;
    }

    public void setManageDiscountCommission(double manageDiscountCommission) {
        this.manageDiscountCommission = manageDiscountCommission;
    }

    public double getManageSettleCommission() {
        return manageSettleCommission;
    }

    public void setManageSettleCommission(double manageSettleCommission) {
        this.manageSettleCommission = manageSettleCommission;
    }

    /**
     * The manage-side fields mirror the center-side fields above. They are declared after their
     * accessors, which does not change how they behave.
     */
    private Long manageId;
    private double manageTotalCommission;// 佣金总金额
    private double manageDiscountCommission;// 抵扣金额
    private double manageSettleCommission;// 结算金额

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }

    public double getCenterTotalCommission() {
        return centerTotalCommission;
    }

    public void setCenterTotalCommission(double centerTotalCommission) {
        this.centerTotalCommission = centerTotalCommission;
    }

    public double getCenterDiscountCommission() {
        return centerDiscountCommission;
    }

    public void setCenterDiscountCommission(double centerDiscountCommission) {
        this.centerDiscountCommission = centerDiscountCommission;
    }

    public double getCenterSettleCommission() {
        return centerSettleCommission;
    }

    public void setCenterSettleCommission(double centerSettleCommission) {
        this.centerSettleCommission = centerSettleCommission;
    }
}
