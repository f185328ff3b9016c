package mall.zgtc.com.smp.data.netdata.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a goods item. Parcelable, because the detail page hands the list to
 * ShowPhotoActivity as a parcelable array list.
 */
public class GoodsImageBean implements Parcelable {

    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public GoodsImageBean() {
    }

    protected GoodsImageBean(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<GoodsImageBean> CREATOR = new Parcelable.Creator<GoodsImageBean>() {
        @Override
        public GoodsImageBean createFromParcel(Parcel source) {
            return new GoodsImageBean(source);
        }

        @Override
        public GoodsImageBean[] newArray(int size) {
            return new GoodsImageBean[size];
        }
    };
}
