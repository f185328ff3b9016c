/*
 * Models one cart line with its prices, amounts, ids, image url and two UI flags, and lets it
 * travel between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so both lists must change together. Getters and setters give plain access to every field.
 */
package mall.zgtc.com.smp.data.netdata.shopcar;

import android.os.Parcel;
import android.os.Parcelable;

public class CarGoodsBean implements Parcelable {

    private int buyAmount;
    private double costPrice;
    private long goodsId;
    private long id;
    private String name;
    private double purchasePrice;
    private double retailPrice;
    private int status;
    private String unit;
    private String goodsImgUrl;
    private int purchaseMultiple;

    /**
     * isEdit, updateAmount and isSelect are written to and read from the parcel like the other
     * fields, so their state survives parcelling.
     */
    private boolean isEdit;
    private int updateAmount;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public int getPurchaseMultiple() {
        return purchaseMultiple;
    }

    public void setPurchaseMultiple(int purchaseMultiple) {
        this.purchaseMultiple = purchaseMultiple;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public int getUpdateAmount() {
        return updateAmount;
    }

    public void setUpdateAmount(int updateAmount) {
        this.updateAmount = updateAmount;
    }

    public int getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(int buyAmount) {
        this.buyAmount = buyAmount;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content this value can
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. Adding, removing or reordering a write without
     * the matching change in the Parcel constructor shifts every later read, for example reading a
     * long where a double was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.buyAmount);
        dest.writeDouble(this.costPrice);
        dest.writeLong(this.goodsId);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeDouble(this.purchasePrice);
        dest.writeDouble(this.retailPrice);
        dest.writeInt(this.status);
        dest.writeString(this.unit);
        dest.writeString(this.goodsImgUrl);
        dest.writeInt(this.purchaseMultiple);
        // Booleans go out as one byte, 1 for true and 0 for false, matching the readByte calls in
        // the constructor.
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeInt(this.updateAmount);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public CarGoodsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; it is protected, so outside code
     * rebuilds instances through CREATOR.
     */
    protected CarGoodsBean(Parcel in) {
        this.buyAmount = in.readInt();
        this.costPrice = in.readDouble();
        this.goodsId = in.readLong();
        this.id = in.readLong();
        this.name = in.readString();
        this.purchasePrice = in.readDouble();
        this.retailPrice = in.readDouble();
        this.status = in.readInt();
        this.unit = in.readString();
        this.goodsImgUrl = in.readString();
        this.purchaseMultiple = in.readInt();
        // Any nonzero byte reads as true, so the written 1 maps back to true and 0 maps back to
        // false.
        this.isEdit = in.readByte() != 0;
        this.updateAmount = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR to rebuild instances from
     * a Parcel; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<CarGoodsBean> CREATOR = new Parcelable.Creator<CarGoodsBean>() {
        @Override
        public CarGoodsBean createFromParcel(Parcel source) {
            return new CarGoodsBean(source);
        }

        @Override
        public CarGoodsBean[] newArray(int size) {
            return new CarGoodsBean[size];
        }
    };
}
