package mall.zgtc.com.smp.message;

/**
 * Asks the provider home (and the mine pages) to show the tab at position, or to refresh.
 */
public class ChangeFragmentMessage {
    private int position;

    public ChangeFragmentMessage(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
