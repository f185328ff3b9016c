/*
 * Carries one boolean, isCanBack, which callers reach through the public field or through its
 * getter and setter.
 */
package mall.zgtc.com.smp.message;

public class BackEventMessage {
    public boolean isCanBack;
    public BackEventMessage(boolean isCanBack){
        this.isCanBack = isCanBack;
    }

    public boolean isCanBack() {
        return isCanBack;
    }

    public void setCanBack(boolean canBack) {
        isCanBack = canBack;
    }
}
