/*
 * Stand-in for the unserved JPush SDK (cn.jpush.android.api): there is no push server here, so
 * the device never registers and these calls do nothing. Pushes reach the app's JPushReceiver only
 * as broadcasts with JPush's action names and extras.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }

    /** Would tie this device to the alias on the push server; there is none. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
