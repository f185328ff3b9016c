/*
 * Getter-only twin of AddressCashBean, with the same eight fields and types. Nothing in the class
 * assigns them, so values can only arrive from outside, for example by reflection.
 */
package mall.zgtc.com.smp.data.netdata.applystore;

/**
 * The saved draft of the zone step: province, city, district and the chosen service station.
 */
public class CashStoreInfo {

    private int pno;
    private String pname;
    private int cno;
    private String cname;
    private int dno;
    private String dname;
    /**
     * A long, matching ServiceBean.getId and AddressCashBean.serviceCenterId.
     */
    private long serviceCenterId;
    private String serviceCenterName;

    public int getPno() {
        return pno;
    }

    public String getPname() {
        return pname;
    }

    public int getCno() {
        return cno;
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

    public long getServiceCenterId() {
        return serviceCenterId;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }
}
