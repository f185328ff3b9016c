/*
 * Carries an upgrade level, a payment amount and a service center id. The fields are public and
 * also have getters and setters, so code can read or write them either way with the same effect.
 */
package mall.zgtc.com.smp.data.request;

public class UpServiceLevelParams {

    public int upLevel;
    public double payMoney;
    public long serviceCenterId;

    public int getUpLevel() {
        return upLevel;
    }

    public void setUpLevel(int upLevel) {
        this.upLevel = upLevel;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public long getServiceCenterId() {
        return serviceCenterId;
    }

    public void setServiceCenterId(long serviceCenterId) {
        this.serviceCenterId = serviceCenterId;
    }
}
