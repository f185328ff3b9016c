/*
 * Stand-in for the unserved FlycoTabLayout library (com.flyco.tablayout): told when the user taps
 * a tab.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was tapped and is now current. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
