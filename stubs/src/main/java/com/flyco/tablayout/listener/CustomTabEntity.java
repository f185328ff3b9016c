/*
 * Stand-in for the unserved FlycoTabLayout library (com.flyco.tablayout): what one tab shows.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    /** Drawable shown while the tab is selected; 0 for none. */
    int getTabSelectedIcon();

    /** Drawable shown while the tab is not selected; 0 for none. */
    int getTabUnselectedIcon();
}
