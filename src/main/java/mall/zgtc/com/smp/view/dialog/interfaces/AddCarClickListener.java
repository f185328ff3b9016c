package mall.zgtc.com.smp.view.dialog.interfaces;

import android.view.View;

/**
 * Receives the confirm click with the chosen amount and purchase limit.
 */
public interface AddCarClickListener {
    void clickSure(View view, long amount,int purchaseLimit);
}
