package mall.zgtc.com.smp.data.netdata.prmine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The payout accounts of a service station: WeChat open id and name, Alipay user id and name.
 * Read from the server, handed to BindAccountActivity as a Parcelable and sent back as the body
 * of bindServiceAccount.
 */
public class ServicePayInfoBean implements Parcelable {

    private String wechat;
    private String wechatName;
    private String alipay;
    private String alipayName;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(this.wechat);
        dest.writeString(this.wechatName);
        dest.writeString(this.alipay);
        dest.writeString(this.alipayName);
    }

    public ServicePayInfoBean() {
    }

    protected ServicePayInfoBean(Parcel in) {
        this.wechat = in.readString();
        this.wechatName = in.readString();
        this.alipay = in.readString();
        this.alipayName = in.readString();
    }

    public static final Parcelable.Creator<ServicePayInfoBean> CREATOR = new Parcelable.Creator<ServicePayInfoBean>() {
        @Override
        public ServicePayInfoBean createFromParcel(Parcel source) {
            return new ServicePayInfoBean(source);
        }

        @Override
        public ServicePayInfoBean[] newArray(int size) {
            return new ServicePayInfoBean[size];
        }
    };
}
