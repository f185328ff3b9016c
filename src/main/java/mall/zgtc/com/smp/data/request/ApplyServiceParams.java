/*
 * A mutable request body for a service-station application that the form fills field by field. The
 * staff id, the region codes and names and the id have setters only, while the form fields also
 * have getters, so they can be read back to fill the form from a saved draft. The payout account
 * pairs match those in ServicePayInfoBean. The image list holds ServiceApplyResourcesBean entries
 * told apart by type and sort, not by list position.
 */
package mall.zgtc.com.smp.data.request;

import java.util.List;

/**
 * Body of a service-station application (draft, submit, edit), and the saved draft the server
 * returns. name is the station's name, linkman the person applying.
 */
public class ApplyServiceParams {

    /**
     * The station id, set when a refused application is edited; 0 for a new one.
     */
    private long id;
    /**
     * staffId has a setter but no getter, so a draft read back cannot give it out, and it must be
     * set again on each body that is sent.
     */
    private long staffId;
    /**
     * Each region level is a pair of number and name, pno with pname, cno with cname and dno with
     * dname, and both halves must be set because the class does not derive one from the other.
     */
    private int pno;
    private String pname;
    private int cno;
    private String cname;
    private int dno;
    private String dname;
    private String name;
    private String address;
    private String linkman;
    private String idCard;
    private String businessLicence;
    /**
     * The wechat and alipay pairs each hold an account id with its display name. Setting one half
     * and not the other leaves the pair out of step.
     */
    private String wechat;
    private String wechatName;
    private String alipay;
    private String alipayName;
    /**
     * Each entry carries a type and a sort, so the ID front, ID back and licence can be found by
     * those values whatever their order. For example, type 1 with sort 2 is the back of the ID.
     */
    private List<ServiceApplyResourcesBean> smpServiceCenterResources;

    public void setId(long id) {
        this.id = id;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public void setPno(int pno) {
        this.pno = pno;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setCno(int cno) {
        this.cno = cno;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDno(int dno) {
        this.dno = dno;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public List<ServiceApplyResourcesBean> getSmpServiceCenterResources() {
        return smpServiceCenterResources;
    }

    /**
     * The list reference is stored, not copied, so later changes to the caller's list show up in
     * this body.
     */
    public void setSmpServiceCenterResources(List<ServiceApplyResourcesBean> smpServiceCenterResources) {
        this.smpServiceCenterResources = smpServiceCenterResources;
    }
}
