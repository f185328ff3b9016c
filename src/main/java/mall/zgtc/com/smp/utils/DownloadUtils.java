package mall.zgtc.com.smp.utils;

import android.content.Context;

/**
 * 下载进度回调的持有者。更新弹窗创建了它，但下载实际由 download.DownloadAPI 完成，这里不发起下载。
 */
public class DownloadUtils {

    public interface DownProgressListener {
        void setPro(int progress);
    }

    private Context mContext;
    private DownProgressListener mListener;

    public DownloadUtils(Context context, DownProgressListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }
}
