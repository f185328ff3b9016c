/*
 * Callback contract for an OSS PutObject upload. Progress reports current against total size,
 * success passes the result plus a url and an index, and failure passes the client and service
 * exceptions.
 */
package mall.zgtc.com.smp.interfaces;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OssUploadResultListener {
    void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    void onSuccess(PutObjectRequest request, PutObjectResult result, String url, int index);
    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
