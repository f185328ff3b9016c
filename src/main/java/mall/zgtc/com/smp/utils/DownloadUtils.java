/*
 * Keeps neither argument, so creating it has no effect beyond the object itself.
 */
package mall.zgtc.com.smp.utils;

import android.content.Context;

/**
 * 更新弹窗创建它并传入进度回调；下载和进度都由 download.DownloadAPI 完成，这里不发起下载，也不用这个回调。
 */
public class DownloadUtils {

    public interface DownProgressListener {
        void setPro(int progress);
    }

    public DownloadUtils(Context context, DownProgressListener listener) {
    }
}
