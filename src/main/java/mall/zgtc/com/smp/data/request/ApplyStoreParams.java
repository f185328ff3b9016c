/*
 * A mutable request body for a store application. The setters fill the ids, the region, the bound
 * service station and the form fields, and getters exist only for the form fields, so a saved
 * draft can refill the form. The images are kept three ways: ID-card images and shop-front images
 * as lists whose positions matter, and the licence image as a single string. storeName is the
 * shop's name and name is a separate person field.
 */
package mall.zgtc.com.smp.data.request;

import java.util.List;

/**
 * Body of a store application (draft and submit), and the saved draft the server returns.
 * idCardImgList holds the front (0) and back (1) of the ID card, storeImgList the shop front (0).
 */
public class ApplyStoreParams {

    /**
     * 0 for a new store; set for a resubmission.
     */
    private long storeId;
    /**
     * staffId and the region pairs have setters only, so they cannot be read back from a draft and
     * must be set again before each submit.
     */
    private long staffId;
    private int pno;
    private String pname;
    private int cno;
    private String cname;
    private int dno;
    private String dname;
    /**
     * The bound station is kept as an id plus a name, as in PayInfoBean, and both should be set
     * together.
     */
    private long serviceCenterId;
    private String serviceCenterName;
    private String storeName;
    private String address;
    private String name;
    private String idCard;
    /**
     * Position carries the meaning, so a list with only the back image must still hold an entry at
     * index 0 or the back moves to the front slot.
     */
    private List<String> idCardImgList;
    private String businessLicence;
    /**
     * Unlike the two lists, the licence image is a single string, so a blank licence is a null or
     * empty string, not an empty list.
     */
    private String businessLicenceImg;
    private List<String> storeImgList;

    public void setStoreId(long storeId) {
        this.storeId = storeId;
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

    public void setServiceCenterId(long serviceCenterId) {
        this.serviceCenterId = serviceCenterId;
    }

    public void setServiceCenterName(String serviceCenterName) {
        this.serviceCenterName = serviceCenterName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public List<String> getIdCardImgList() {
        return idCardImgList;
    }

    /**
     * The list is stored by reference; changing it after this call also changes what is sent.
     */
    public void setIdCardImgList(List<String> idCardImgList) {
        this.idCardImgList = idCardImgList;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getBusinessLicenceImg() {
        return businessLicenceImg;
    }

    public void setBusinessLicenceImg(String businessLicenceImg) {
        this.businessLicenceImg = businessLicenceImg;
    }

    public List<String> getStoreImgList() {
        return storeImgList;
    }

    public void setStoreImgList(List<String> storeImgList) {
        this.storeImgList = storeImgList;
    }
}
