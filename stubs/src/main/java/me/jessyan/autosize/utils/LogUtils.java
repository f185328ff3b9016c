/*
 * Stand-in for the unserved AndroidAutoSize library (me.jessyan.autosize): its log switch, which
 * is off unless the library is told otherwise (nothing here tells it).
 */
package me.jessyan.autosize.utils;

public class LogUtils {

    private static boolean isDebug;

    private LogUtils() {
    }

    public static boolean isDebug() {
        return isDebug;
    }
}
