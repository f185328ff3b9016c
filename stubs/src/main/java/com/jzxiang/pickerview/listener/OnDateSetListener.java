/*
 * Stand-in for the unserved TimePickerDialog library (com.jzxiang.pickerview): receives the time
 * picked when the sure button is pressed.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
