/*
 * Declares the show and dismiss pair that each dialog wrapper must implement.
 */
package mall.zgtc.com.smp.view.dialog;

/**
 * 描述：弹窗基类
 */

public abstract class CommonBaseDialog {

    public abstract void show();
    public abstract void dismiss();


}
