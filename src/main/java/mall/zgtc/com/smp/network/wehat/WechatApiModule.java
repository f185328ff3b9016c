/*
 * Builds, on first use, the single WechatApiManager for the WeChat open-platform API. It uses an
 * OkHttp client with 60-second connect, read and write timeouts, and a Retrofit on WECHAT_BASE_URL
 * with Gson parsing and the RxJava2 call adapter.
 */
package mall.zgtc.com.smp.network.wehat;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 微信开放平台接口的 Retrofit（与商城接口分开，不带商城的公共请求头）。
 */
public class WechatApiModule {

    /**
     * 微信开放平台接口地址
     */
    public static String WECHAT_BASE_URL = "https://api.weixin.qq.com/";

    private static WechatApiManager apiManager;

    /**
     * The second null check inside the lock keeps a thread that waited on the lock from building a
     * second manager.
     */
    public static WechatApiManager getApiManager() {
        if (apiManager == null) {
            synchronized (WechatApiModule.class) {
                if (apiManager == null) {
                    apiManager = new WechatApiManager(initServices());
                }
            }
        }
        return apiManager;
    }

    private static WechatApiServices initServices() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60000L, TimeUnit.MILLISECONDS)
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .build();
        // WECHAT_BASE_URL is read only here, so changing it after the first getApiManager call
        // does not affect the manager already built.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(WECHAT_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(WechatApiServices.class);
    }
}
