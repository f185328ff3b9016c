/*
 * Two-button dialog callback with separate handlers for left and right.
 */
package mall.zgtc.com.smp.view.dialog.interfaces;

import android.view.View;

public interface CommonTwoButtonClickLister {
    void setOnclickLeft(View view );
    void setOnclickRight(View view );
}
