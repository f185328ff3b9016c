/*
 * Holds a level number, a bond amount, a service center id and a list of level entries, each with
 * a plain getter and setter.
 */
package mall.zgtc.com.smp.data.netdata.servicelevel;

import java.util.List;

public class ServiceLevelInfoBean {

    private int level;
    private double bondMoney;
    private long serviceCenterId;
    private List<ServiceLevelBean> levels;

    public double getBondMoney() {
        return bondMoney;
    }

    public void setBondMoney(double bondMoney) {
        this.bondMoney = bondMoney;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getServiceCenterId() {
        return serviceCenterId;
    }

    public void setServiceCenterId(long serviceCenterId) {
        this.serviceCenterId = serviceCenterId;
    }

    public List<ServiceLevelBean> getLevels() {
        return levels;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getLevels; the field stays null until set.
     */
    public void setLevels(List<ServiceLevelBean> levels) {
        this.levels = levels;
    }
}
