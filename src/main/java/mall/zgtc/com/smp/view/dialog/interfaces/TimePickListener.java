/*
 * Time picker callback receiving the dialog and the selected milliseconds value.
 */
package mall.zgtc.com.smp.view.dialog.interfaces;

import com.jzxiang.pickerview.TimePickerDialog;

public interface TimePickListener {
    void setData(TimePickerDialog timePickerDialog, long millseconds);
}
