/*
 * Builds and holds the app-wide ApiManager: getApiManager lazily creates it once from the
 * ApiServices that initServices makes with Retrofit over an OkHttp client. Each request that goes
 * out over the network gets token, platform, staffId and versionCode headers and passes logging
 * and Chuck network interceptors, and responses may be served from a shared 10 MiB disk cache.
 * restartApiManager only drops the held manager, so the rebuild waits for the next getApiManager
 * call.
 */
package mall.zgtc.com.smp.network;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import mall.zgtc.com.smp.BuildConfig;
import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.config.UrlsManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {

    /**
     * Volatile so that a thread reading it outside the lock in getApiManager sees a fully built
     * manager rather than a partly constructed one.
     */
    private static volatile ApiManager apiManager;
    /**
     * One disk cache for every client built here: a second Cache on the same folder would write
     * its own journal beside the first one's.
     */
    private static Cache cache;
    /**
     * Checks once without the lock as the fast path and again inside it, so two threads racing on
     * first use still build only one manager.
     */
    public static ApiManager getApiManager(){
        if (apiManager == null) {
            synchronized (ApiModule.class){
                if (apiManager == null) {
                    apiManager = new ApiManager(initServices());
                }
            }
        }
        return apiManager;
    }

    public static ApiServices initServices() {
        //添加公共请求头
        Interceptor headInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // The token and member id are read each time a request passes through, not when
                // the client is built, so values stored later are picked up without rebuilding the
                // client.
                builder.addHeader("token", SPManger.getTokenValue());
                builder.addHeader("platform", "8");
                // Appending an empty string turns the member id into a String whatever type the
                // getter returns.
                builder.addHeader("staffId", SPManger.getMemberId()+"");
                builder.addHeader("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
                return chain.proceed(builder.build());
            }
        };

        File cacheFile = new File(MallApplication.getmContext().getCacheDir(), "responses");
        // 1024 * 1024 * 10 = 10,485,760 bytes is the most this cache may hold on disk; the null
        // check makes later rebuilds reuse the same Cache instance.
        if (cache == null) cache = new Cache(cacheFile, 1024 * 1024 * 10);
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Network interceptors run in the order they are added, so the logging interceptor sees
        // each request before the header interceptor adds its headers, while Chuck, added last,
        // sees them; each timeout is 60,000 ms, one minute.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addNetworkInterceptor(logInterceptor)
                .addNetworkInterceptor(headInterceptor)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60000L, TimeUnit.MILLISECONDS)
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new ChuckInterceptor(MallApplication.getmContext()))
                .cache(cache)
                .retryOnConnectionFailure(true);

        //创建Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(UrlsManager.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit generates an implementation of the ApiServices interface whose calls go through
        // this client and base URL, return RxJava 2 types and parse bodies with Gson.
        return retrofit.create(ApiServices.class);
    }

    /**
     * The next getApiManager call builds a fresh client and services on the same disk cache;
     * callers still holding the old manager keep using it.
     */
    public static void restartApiManager(){
        apiManager = null;
    }
}
