/*
 * Single-button dialog callback, receiving the clicked view when pressed.
 */
package mall.zgtc.com.smp.view.dialog.interfaces;

import android.view.View;

public interface CommonOneButtonClickLister {
    void setOnclickButton(View view );
}
