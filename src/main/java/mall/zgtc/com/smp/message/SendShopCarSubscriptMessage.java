package mall.zgtc.com.smp.message;

/**
 * The number of lines in the cart, for the badge on the cart tab.
 */
public class SendShopCarSubscriptMessage {
    private int amount;

    public SendShopCarSubscriptMessage(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
