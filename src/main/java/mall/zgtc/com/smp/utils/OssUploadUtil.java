/*
 * Uploads a local file to Alibaba Cloud OSS under a given object key through one shared instance.
 * A caller first sets the listener and then calls upImage. upImage builds a new OSS client from
 * UrlsManager.OSS_URL on every call and starts an asynchronous put. Progress, success and failure
 * all go to whichever listener is set when each callback runs.
 */
package mall.zgtc.com.smp.utils;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.interfaces.OssUploadResultListener;

/**
 * 图片上传到阿里云 OSS。上传地址取 UrlsManager.OSS_URL 的 scheme://host[:port]（作为自定义域名，
 * 对象直接放在该地址下，上传后可用 OSS_URL + objectKey 访问）。地址是 IP 时 SDK 要求另给 Host 头，
 * 这里用 OSS_URL 的 host[:port]。回调在 OSS 的线程上。
 */
public class OssUploadUtil {

    /** 仓库中没有 OSS 的 bucket 与访问凭证，以下为占位值。 */
    private static final String BUCKET_NAME = "your-oss-bucket";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    /**
     * getInstance creates this lazily under the class lock, so every caller shares one instance
     * and its one listener.
     */
    private static OssUploadUtil sInstance;
    /**
     * Must be set before upImage. The callbacks read it only when they fire, so a listener set in
     * the meantime receives the results of an earlier upload.
     */
    private OssUploadResultListener mListener;

    public static synchronized OssUploadUtil getInstance() {
        if (sInstance == null) {
            sInstance = new OssUploadUtil();
        }
        return sInstance;
    }

    /**
     * 只保留一个监听，后设置的替换先设置的。
     */
    public void setOssUploadResultListener(OssUploadResultListener listener) {
        this.mListener = listener;
    }

    /**
     * 把本地文件 filePath 上传为 objectKey，成功时把 objectKey 和 type 原样交给 onSuccess。
     */
    public void upImage(final String objectKey, String filePath, final int type) {
        Uri ossUri = Uri.parse(UrlsManager.OSS_URL);
        ClientConfiguration conf = new ClientConfiguration();
        // getEncodedAuthority is the host plus any port, for example "host:8080", and it is sent
        // as the Host header when the endpoint is an IP.
        conf.setIpWithHeader(ossUri.getEncodedAuthority());
        OSS oss = new OSSClient(MallApplication.getmContext(), ossUri.getScheme() + "://" + ossUri.getEncodedAuthority(),
                new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
        // objectKey becomes the object's name in the bucket unchanged, and OSS replaces any
        // existing object with the same key.
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                mListener.onProgress(request, currentSize, totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // objectKey and type are captured from this call, so each of several uploads that
                // share the listener reports its own values.
                mListener.onSuccess(request, result, objectKey, type);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                mListener.onFailure(request, clientException, serviceException);
            }
        });
    }
}
