/*
 * Holds identifiers, names and status codes for a center, a service center, a staff member and a
 * store, plus a uuid, a mobile number and a token. Every numeric field is boxed, so any of them
 * reads null when it was never filled. Every field except serviceCenterLevel has a getter but no
 * setter, so the values reach the object by some route other than its public methods.
 */
package mall.zgtc.com.smp.data.netdata;

public class LoginResultBean {
    private String uuid;
    private Integer serviceCenterLevel;

    private Long centerId;
    private String centerName;
    private Integer staffIdentity;
    private Integer identity;

    private String mobile;

    private Long serviceCenterId;
    private String serviceCenterName;
    private Integer serviceCenterStatus;

    private Long staffId;

    private String staffName;

    private Long storeId;

    private String storeImg;

    private String storeName;

    private Integer storeStatus;

    private String token;

    public String getUuid() {
        return uuid;
    }

    public Integer getServiceCenterLevel() {
        return serviceCenterLevel;
    }

    /**
     * This is the only setter in the class, so this is the only value outside code can change
     * after the object exists.
     */
    public void setServiceCenterLevel(Integer serviceCenterLevel) {
        this.serviceCenterLevel = serviceCenterLevel;
    }


    public Long getCenterId() {
        return centerId;
    }

    public String getCenterName() {
        return centerName;
    }

    public Integer getStaffIdentity() {
        return staffIdentity;
    }

    public Integer getIdentity() {
        return identity;
    }


    public String getMobile() {
        return mobile;
    }


    public Long getServiceCenterId() {
        return serviceCenterId;
    }

    public String getServiceCenterName() {
        return serviceCenterName;
    }

    public Integer getServiceCenterStatus() {
        return serviceCenterStatus;
    }

    public Long getStaffId() {
        return staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public String getStoreName() {
        return storeName;
    }

    public Integer getStoreStatus() {
        return storeStatus;
    }

    public String getToken() {
        return token;
    }
}
