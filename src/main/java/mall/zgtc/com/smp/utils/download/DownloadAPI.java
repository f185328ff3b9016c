/*
 * Downloads the update package with Retrofit and RxJava and reports how many bytes have been read.
 * The constructor builds an OkHttp client whose interceptor wraps every response body in
 * DownloadProgressResponseBody. downloadAPK then fetches the file on the io scheduler, copies the
 * stream to disk in writeFile and delivers completion on the main thread. Progress is counted as
 * writeFile reads the wrapped body, so the updates arrive while the file is being written.
 */
package mall.zgtc.com.smp.utils.download;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import mall.zgtc.com.smp.config.UrlsManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;

/**
 * 下载安装包：边读边写入文件，读取进度交给 DownloadProgressListener（在 io 线程回调）。
 */
public class DownloadAPI {

    /**
     * This limit is in seconds and applies only to connecting; read timeouts keep OkHttp's
     * default.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    private Retrofit retrofit;

    /**
     * baseUrl 为空时用 UrlsManager.BASE_URL（更新弹窗只传入下载地址的最后一段文件名）。
     */
    public DownloadAPI(String baseUrl, final DownloadProgressListener listener) {
        Interceptor progressInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addInterceptor makes this an application interceptor, so it sees the final
                // response after redirects, and the same listener serves every request made with
                // this client.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new DownloadProgressResponseBody(originalResponse.body(), listener))
                        .build();
            }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(progressInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(baseUrl) ? UrlsManager.BASE_URL : baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 下载 url（相对 baseUrl）到 file。写文件在 io 线程，subscriber 在主线程收到 onComplete 或 onError。
     */
    public void downloadAPK(String url, final File file, Observer subscriber) {
        // No converter factory is added, so the service can only return types Retrofit handles
        // itself, such as ResponseBody.
        retrofit.create(DownloadService.class)
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) {
                        return responseBody.byteStream();
                    }
                })
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // The file is written here, still on the io thread and before observeOn.
                        // The subscriber's onNext therefore gets a stream that is already drained,
                        // onComplete means the file is fully written, and an IOException ends the
                        // chain through onError.
                        writeFile(inputStream, file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void writeFile(InputStream in, File file) throws IOException {
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Each read pulls bytes through the counting source in DownloadProgressResponseBody,
            // so progress callbacks fire during this copy.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            out.close();
            // Closing the input closes the response body, which releases the connection.
            in.close();
        }
    }

    /**
     * 包装响应体，统计已读字节数。
     */
    private static class DownloadProgressResponseBody extends ResponseBody {

        private ResponseBody responseBody;
        private DownloadProgressListener progressListener;
        /**
         * Created on the first call to source() and then reused, so every read passes through the
         * same byte counter.
         */
        private BufferedSource bufferedSource;

        DownloadProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // At the end of the stream read returns -1, which must not lower the
                        // total; that last call passes true as the done flag.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        if (progressListener != null) {
                            // contentLength is -1 when the server sends no length, and the
                            // listener then receives -1 as the total.
                            progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                        }
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
