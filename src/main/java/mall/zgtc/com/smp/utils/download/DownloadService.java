/*
 * Retrofit interface that fetches a file and hands back its raw body as an RxJava stream.
 */
package mall.zgtc.com.smp.utils.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * Description: 下载文件接口
 */

public interface DownloadService {
    @Streaming
    @GET("{apk}")
    Observable<ResponseBody> downloadFile(@Path("apk") String url);
}
