package mall.zgtc.com.smp.message;

/**
 * Moves the service-station application (1 choose zone, 2 fill in, 3 sign
 * the agreement, 4 review) to step. Posted sticky. applyView tells the review step
 * how to look: 0 as it is, 1 refused (offers editing), 2 edited (offers submitting again).
 */
public class ServiceApplyNextMessage {
    private int step;
    private int applyView;

    public ServiceApplyNextMessage(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public int getApplyView() {
        return applyView;
    }

    public void setApplyView(int applyView) {
        this.applyView = applyView;
    }
}
