package mall.zgtc.com.smp.view.dialog.interfaces;

import android.view.View;

/**
 * Receives the confirm click with the goods id and the chosen amount.
 */
public interface AddCarClickListener {
    void clickSure(View view, long goodsId,int amount);
}
