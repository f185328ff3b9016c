package mall.zgtc.com.smp.utils.statusbar;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * 状态栏：透明状态栏（内容延伸到状态栏下）和深色状态栏图标，由 utilcode 的 BarUtils 完成。
 */
public class StatusBarUtils {

    /**
     * 5.0 及以上状态栏全透明，4.4 为半透明。
     */
    public static void transparencyBar(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /**
     * dark 为 true 时状态栏文字和图标为深色（适合浅色背景），false 恢复为浅色。需要 6.0 及以上。
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        BarUtils.setStatusBarLightMode(activity, dark);
    }
}
