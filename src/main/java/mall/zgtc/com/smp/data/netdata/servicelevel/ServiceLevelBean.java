package mall.zgtc.com.smp.data.netdata.servicelevel;

/**
 * One service-station level and its bond. spread (the bond still to pay), way and check are
 * only kept by the app.
 */
public class ServiceLevelBean {

    private int level;
    private double bondMoney;
    private double spread;
    private int way;
    private boolean check;

    public int getLevel() {
        return level;
    }

    public double getBondMoney() {
        return bondMoney;
    }

    public double getSpread() {
        return spread;
    }

    public void setSpread(double spread) {
        this.spread = spread;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
