package mall.zgtc.com.smp.message;

/**
 * The cart changed: type 0 a goods item was added (badge +1, reload later), 1 an order took
 * goods out of it (reload now).
 */
public class UpdateShopCarMessage {
    private int type;

    public UpdateShopCarMessage(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
