/*
 * Confirm callback carrying the clicked view and the amount entered.
 */
package mall.zgtc.com.smp.view.dialog.interfaces;

import android.view.View;

public interface EditGoodsAmountListener {
    void clickSure(View view, int amount);
}
