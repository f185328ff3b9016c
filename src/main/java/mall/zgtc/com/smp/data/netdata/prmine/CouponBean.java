package mall.zgtc.com.smp.data.netdata.prmine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of a store. couponType 1 is a discount rate (couponMoney 0.85 = 8.5折), any other type
 * takes couponMoney off. couponTerm is the minimum spend, -1 for none; expireTime 0 never expires.
 * Status 1 unused, 2 used, 3 expired. available and orderDiscountMoney are worked out by the
 * cashier for the current order and travel with the parcel to the coupon picker and back.
 */
public class CouponBean implements Parcelable {

    private long id;
    private String couponName;
    private int couponType;
    private double couponMoney;
    private double couponTerm;
    private long expireTime;
    private int status;

    private boolean available;
    private double orderDiscountMoney;

    public long getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public double getCouponTerm() {
        return couponTerm;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public double getOrderDiscountMoney() {
        return orderDiscountMoney;
    }

    public void setOrderDiscountMoney(double orderDiscountMoney) {
        this.orderDiscountMoney = orderDiscountMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.couponName);
        dest.writeInt(this.couponType);
        dest.writeDouble(this.couponMoney);
        dest.writeDouble(this.couponTerm);
        dest.writeLong(this.expireTime);
        dest.writeInt(this.status);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.orderDiscountMoney);
    }

    public CouponBean() {
    }

    protected CouponBean(Parcel in) {
        this.id = in.readLong();
        this.couponName = in.readString();
        this.couponType = in.readInt();
        this.couponMoney = in.readDouble();
        this.couponTerm = in.readDouble();
        this.expireTime = in.readLong();
        this.status = in.readInt();
        this.available = in.readByte() != 0;
        this.orderDiscountMoney = in.readDouble();
    }

    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
