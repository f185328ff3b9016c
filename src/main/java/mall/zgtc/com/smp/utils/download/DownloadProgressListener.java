/*
 * Callback for download progress: bytes read so far, total length, and whether the download has
 * finished.
 */
package mall.zgtc.com.smp.utils.download;

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
