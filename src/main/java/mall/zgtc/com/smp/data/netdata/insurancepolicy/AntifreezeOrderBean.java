/*
 * Policy body used in both directions: each form field has a getter and a setter, storeId has only
 * a setter, and id has no accessor in the class, so only code working by reflection can read or
 * write it. A screen fills the setters for a create, or edits an object received from the detail
 * call so that its id rides along. The fluid list is held by reference rather than copied.
 */
package mall.zgtc.com.smp.data.netdata.insurancepolicy;

import java.util.List;

/**
 * An antifreeze policy, both as the create/edit body and as the detail answer.
 */
public class AntifreezeOrderBean {

    /**
     * The policy id the detail answer carries; it goes back with an edit, so the same policy is updated.
     */
    private Long id;
    private String carNo;
    private String carMode;
    private String vehicleId;
    private String memberName;
    private String memberMobile;
    /**
     * A long, unlike the String fields around it, so it holds a numeric time value, not formatted
     * text.
     */
    private long workTime;
    private String workStaffName;
    /**
     * The start and end readings are separate doubles; nothing here checks that end is not below
     * start.
     */
    private double startMaintainMileage;
    private double endMaintainMileage;
    /**
     * Write-only: the caller sets it before sending, and the class has no getter for it.
     */
    private long storeId;
    private List<AntiIcingFluidBean> antiIcingFluids;

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarMode() {
        return carMode;
    }

    public void setCarMode(String carMode) {
        this.carMode = carMode;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public long getWorkTime() {
        return workTime;
    }

    public void setWorkTime(long workTime) {
        this.workTime = workTime;
    }

    public String getWorkStaffName() {
        return workStaffName;
    }

    public void setWorkStaffName(String workStaffName) {
        this.workStaffName = workStaffName;
    }

    public double getStartMaintainMileage() {
        return startMaintainMileage;
    }

    public void setStartMaintainMileage(double startMaintainMileage) {
        this.startMaintainMileage = startMaintainMileage;
    }

    public double getEndMaintainMileage() {
        return endMaintainMileage;
    }

    public void setEndMaintainMileage(double endMaintainMileage) {
        this.endMaintainMileage = endMaintainMileage;
    }

    /**
     * The only accessor for storeId.
     */
    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public List<AntiIcingFluidBean> getAntiIcingFluids() {
        return antiIcingFluids;
    }

    /**
     * Stores the caller's list itself, so later changes to that list also show in this body.
     */
    public void setAntiIcingFluids(List<AntiIcingFluidBean> antiIcingFluids) {
        this.antiIcingFluids = antiIcingFluids;
    }
}
