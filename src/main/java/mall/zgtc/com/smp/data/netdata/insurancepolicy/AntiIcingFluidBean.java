/*
 * Holds a fluid record that can be passed between Android components as a Parcelable.
 * writeToParcel flattens its eleven fields in a fixed order. The protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The primitive longs id, createTime
 * and updateTime default to 0, while the boxed Integer and Long fields and the strings can stay
 * null across the round trip.
 */
package mall.zgtc.com.smp.data.netdata.insurancepolicy;

import android.os.Parcel;
import android.os.Parcelable;

public class AntiIcingFluidBean implements Parcelable {

    private long id;
    private Long insuranceId;
    private String fluidCode;
    private String fluidName;
    private String fluidModel;
    private String fluidSpecs;
    private Integer fluidStatus;
    private long createTime;
    private long updateTime;
    private Integer status;
    private Integer fluidType;

    public Integer getFluidType() {
        return fluidType;
    }

    public void setFluidType(Integer fluidType) {
        this.fluidType = fluidType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(Long insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getFluidCode() {
        return fluidCode;
    }

    public void setFluidCode(String fluidCode) {
        this.fluidCode = fluidCode;
    }

    public String getFluidName() {
        return fluidName;
    }

    public void setFluidName(String fluidName) {
        this.fluidName = fluidName;
    }

    public String getFluidModel() {
        return fluidModel;
    }

    public void setFluidModel(String fluidModel) {
        this.fluidModel = fluidModel;
    }

    public String getFluidSpecs() {
        return fluidSpecs;
    }

    public void setFluidSpecs(String fluidSpecs) {
        this.fluidSpecs = fluidSpecs;
    }

    public Integer getFluidStatus() {
        return fluidStatus;
    }

    public void setFluidStatus(Integer fluidStatus) {
        this.fluidStatus = fluidStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is a contract with the Parcel constructor below. Adding, removing
        // or reordering a write without the matching read shifts every later value.
        dest.writeLong(this.id);
        // writeValue tags the type and accepts null, so a missing insuranceId comes back as null;
        // writeLong would fail while unboxing a null.
        dest.writeValue(this.insuranceId);
        dest.writeString(this.fluidCode);
        dest.writeString(this.fluidName);
        dest.writeString(this.fluidModel);
        dest.writeString(this.fluidSpecs);
        dest.writeValue(this.fluidStatus);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeValue(this.status);
        dest.writeValue(this.fluidType);
    }

    /**
     * The no-argument constructor leaves every field at its default, for code that fills the bean
     * through setters.
     */
    public AntiIcingFluidBean() {
    }

    protected AntiIcingFluidBean(Parcel in) {
        this.id = in.readLong();
        // readValue returns Object, so each boxed read is cast back to the type that was written;
        // Long's class loader is enough to resolve a boxed primitive.
        this.insuranceId = (Long) in.readValue(Long.class.getClassLoader());
        this.fluidCode = in.readString();
        this.fluidName = in.readString();
        this.fluidModel = in.readString();
        this.fluidSpecs = in.readString();
        this.fluidStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fluidType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AntiIcingFluidBean> CREATOR = new Parcelable.Creator<AntiIcingFluidBean>() {
        @Override
        public AntiIcingFluidBean createFromParcel(Parcel source) {
            return new AntiIcingFluidBean(source);
        }

        @Override
        public AntiIcingFluidBean[] newArray(int size) {
            // The framework uses this when it unparcels arrays; every entry starts as null.
            return new AntiIcingFluidBean[size];
        }
    };
}
