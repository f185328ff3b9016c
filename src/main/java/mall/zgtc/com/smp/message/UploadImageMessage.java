package mall.zgtc.com.smp.message;

/**
 * An image upload finished: name is the object key it was stored under, type the image slot it
 * belongs to.
 */
public class UploadImageMessage {
    private String name;
    private int type;

    public UploadImageMessage(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
