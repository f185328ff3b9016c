/*
 * Stand-in for the unserved TimePickerDialog library (com.jzxiang.pickerview): which fields the
 * dialog lets the user pick.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month and day columns. */
    YEAR_MONTH_DAY
}
