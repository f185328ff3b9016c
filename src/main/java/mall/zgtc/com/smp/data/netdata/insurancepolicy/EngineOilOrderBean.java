/*
 * Flat record with car and engine details, a member, a store, start and end maintain mileages and
 * times, a PDF link and a list of AntiIcingFluidBean entries. There is no logic beyond the
 * accessors, except that getGoodsId and getId turn a null boxed value into 0. The class itself is
 * not Parcelable, although its fluid entries are, so only the entries can travel through a Parcel
 * directly.
 */
package mall.zgtc.com.smp.data.netdata.insurancepolicy;

import java.util.List;

/**
 * Mixes primitive and boxed fields. Primitives such as storeId, the mileages and the maintain
 * times read 0 when never set, while boxed ones such as memberId read null (goodsId and id are
 * boxed too, and their getters give 0 for null).
 */
public class EngineOilOrderBean {

    private String carMode;
    private String carNo;
    private String codes;
    private double endMaintainMileage;
    private long endMaintainTime;
    private String engineNo;
    private Long goodsId;
    private String goodsName;
    private Long id;
    private String insuranceCode;
    private Long memberId;
    private String memberMobile;
    private String memberName;
    private String pdfUrl;
    private double startMaintainMileage;
    private long startMaintainTime;
    private long storeId;
    private String storeName;
    private String time;
    private String workStaffName;

    private List<AntiIcingFluidBean> fluidList;

    public String getCarMode() {
        return carMode;
    }

    public void setCarMode(String carMode) {
        this.carMode = carMode;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    /**
     * Mileages are doubles, so fractional values pass through unrounded. An end mileage of 0 may
     * just mean it was never set.
     */
    public double getEndMaintainMileage() {
        return endMaintainMileage;
    }

    public void setEndMaintainMileage(double endMaintainMileage) {
        this.endMaintainMileage = endMaintainMileage;
    }

    public long getEndMaintainTime() {
        return endMaintainTime;
    }

    public void setEndMaintainTime(long endMaintainTime) {
        this.endMaintainTime = endMaintainTime;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    /**
     * Because null maps to 0, callers cannot tell an unset goodsId from a stored 0. Treat 0 as
     * absent where the difference matters.
     */
    public long getGoodsId() {
        return goodsId == null ? 0 : goodsId;
    }

    /**
     * The setter takes a primitive, so once a value is set through it the field can never return
     * to null.
     */
    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The same null-to-0 rule as getGoodsId applies, so a bean whose id was never filled reports
     * 0.
     */
    public long getId() {
        return id == null ? 0 : id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    /**
     * Unlike goodsId and id, memberId is handed out boxed, so callers must check it for null
     * before unboxing or doing arithmetic.
     */
    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public double getStartMaintainMileage() {
        return startMaintainMileage;
    }

    public void setStartMaintainMileage(double startMaintainMileage) {
        this.startMaintainMileage = startMaintainMileage;
    }

    public long getStartMaintainTime() {
        return startMaintainTime;
    }

    public void setStartMaintainTime(long startMaintainTime) {
        this.startMaintainTime = startMaintainTime;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * time is a String, kept apart from the long start and end maintain times, and no conversion
     * between them happens here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWorkStaffName() {
        return workStaffName;
    }

    public void setWorkStaffName(String workStaffName) {
        this.workStaffName = workStaffName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this bean; it is null
     * when never set.
     */
    public List<AntiIcingFluidBean> getFluidList() {
        return fluidList;
    }

    public void setFluidList(List<AntiIcingFluidBean> fluidList) {
        this.fluidList = fluidList;
    }

}
