/*
 * Mutable record the app fills as the user picks each level of the zone step, then the service
 * station. Every number travels with the name beside it: pno with pname, cno with cname, dno with
 * dname and serviceCenterId with serviceCenterName, so setting one of a pair without the other
 * leaves them out of step. It has the same eight fields and types as CashStoreInfo, so a saved
 * draft can be copied over field for field.
 */
package mall.zgtc.com.smp.data.netdata.applystore;

/**
 * The zone step of an application as the app keeps it: province, city, district and the chosen
 * service station.
 */
public class AddressCashBean {

    private int pno;
    private String pname;
    private int cno;
    private String cname;
    /**
     * An int, like StoreBean.getDno and BaseAreaBean.getValue, so a chosen zone's number can be
     * stored as it is.
     */
    private int dno;
    private String dname;
    /**
     * A long, like ServiceBean.getId, so a picked station's id fits without conversion.
     */
    private long serviceCenterId;
    private String serviceCenterName;

    public int getPno() {
        return pno;
    }

    public void setPno(int pno) {
        this.pno = pno;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getCno() {
        return cno;
    }

    public void setCno(int cno) {
        this.cno = cno;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public int getDno() {
        return dno;
    }

    public void setDno(int dno) {
        this.dno = dno;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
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
}
