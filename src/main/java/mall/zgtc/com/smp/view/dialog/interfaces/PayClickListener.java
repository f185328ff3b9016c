/*
 * Payment confirm callback; PayDialog passes 0 for WeChat, 1 for Alipay.
 */
package mall.zgtc.com.smp.view.dialog.interfaces;

public interface PayClickListener {
    void setPayClickListener(int status);
}
