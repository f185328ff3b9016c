/*
 * Holds one boolean, isCanBack, set at construction; the public field, getter and setter all reach
 * that same value.
 */
package mall.zgtc.com.smp.message;

public class BackServiceEventMessage {
    public boolean isCanBack;
    public BackServiceEventMessage(boolean isCanBack){
        this.isCanBack = isCanBack;
    }

    public boolean isCanBack() {
        return isCanBack;
    }

    public void setCanBack(boolean canBack) {
        isCanBack = canBack;
    }
}
