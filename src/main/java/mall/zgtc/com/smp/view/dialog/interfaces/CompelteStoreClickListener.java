/*
 * Store dialog callback with separate handlers for next, complete and close.
 */
package mall.zgtc.com.smp.view.dialog.interfaces;

import android.view.View;

public interface CompelteStoreClickListener {
    void nextListener(View view);
    void completeListener(View view);
    void closeListener(View view);
}
