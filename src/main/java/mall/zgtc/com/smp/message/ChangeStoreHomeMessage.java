package mall.zgtc.com.smp.message;

/**
 * Asks the store home to switch to the tab at position.
 */
public class ChangeStoreHomeMessage {
    private int position;

    public ChangeStoreHomeMessage(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
