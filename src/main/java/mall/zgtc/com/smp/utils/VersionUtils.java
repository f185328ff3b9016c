/*
 * Reads this app's versionCode from the PackageManager.
 */
package mall.zgtc.com.smp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * 当前安装的版本号（manifest 的 versionCode），取不到时返回 0。
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get 0 instead of an exception, so this result can't be told apart from a
            // real version code of 0.
            return 0;
        }
    }
}
