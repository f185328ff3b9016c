/*
 * Checks whether a process whose name equals a given package name is running.
 */
package mall.zgtc.com.smp.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * 判断包名为 packageName 的应用进程是否在运行。
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, which counts as not running; on newer Android
        // versions it lists only the caller's own processes.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Compares whole process names, so a process named "pkg:remote" doesn't match "pkg".
            if (packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
