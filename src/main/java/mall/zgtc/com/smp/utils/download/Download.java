/*
 * Holds one snapshot of the APK download's progress: the percentage done, the bytes received so
 * far and the total bytes. Each value is set field by field, with no check on its range.
 */
package mall.zgtc.com.smp.utils.download;

/**
 * 下载进度，经 EventBus 发给更新弹窗。文件大小单位为字节，progress 为 0-100。
 */
public class Download {

    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
