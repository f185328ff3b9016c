/*
 * Shows short toasts through one static Toast shared by every call, using the application context.
 * Calls from any thread end in show on the main thread, so sToast is only ever touched there.
 */
package mall.zgtc.com.smp.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import mall.zgtc.com.smp.application.MallApplication;

/**
 * 短时 Toast。只保留一个 Toast：新的出现前先取消上一个，避免连续排队；非主线程调用时切回主线程显示。
 */
public class ToastUtils {

    private static Toast sToast;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showShortToast(int resId) {
        // Resolves the string resource and then takes the same path as the text overload, so an
        // empty resource string shows nothing.
        showShortToast(MallApplication.getmContext().getString(resId));
    }

    /**
     * 空文本不显示。
     */
    public static void showShortToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }

    private static void show(String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(MallApplication.getmContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
