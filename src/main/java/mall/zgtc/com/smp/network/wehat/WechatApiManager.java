/*
 * Wraps the WeChat open-platform Retrofit calls so each one runs its request on the RxJava io
 * scheduler and delivers its result on the Android main thread. Callers get the service's
 * Observables back, changed only in that threading, and Retrofit sends nothing until they
 * subscribe.
 */
package mall.zgtc.com.smp.network.wehat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mall.zgtc.com.smp.data.netdata.wechat.AuthBean;
import mall.zgtc.com.smp.data.netdata.wechat.AuthInfoBean;
import mall.zgtc.com.smp.data.netdata.wechat.WechatAccessTokenBean;

/**
 * 微信接口：请求在 io 线程，结果在主线程，原样交给调用方。
 */
public class WechatApiManager {
    /**
     * The Retrofit service that every method here delegates to.
     */
    private WechatApiServices apiServices;

    public WechatApiManager(WechatApiServices apiServices) {
        this.apiServices = apiServices;
    }

    private <T> ObservableTransformer<T, T> applyScheduer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the network call off the main thread, and observeOn lets
                // subscribers update views in onNext and onError.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 用授权码换取 access_token
     */
    public Observable<WechatAccessTokenBean> getAccessToken(String appId, String secret, String code) {
        // The grant type is fixed here, so callers pass only the app id, secret and code.
        return apiServices.getAccessToken(appId, secret, code, "authorization_code")
                .compose(this.<WechatAccessTokenBean>applyScheduer());
    }

    /**
     * 验证token
     */
    public Observable<AuthBean> verificationAccessToken(String accessToken, String openid) {
        return apiServices.verificationAccessToken(accessToken, openid)
                .compose(this.<AuthBean>applyScheduer());
    }

    /**
     * 获取用户信息
     */
    public Observable<AuthInfoBean> getUserInfo(String accessToken, String openid) {
        return apiServices.getUserInfo(accessToken, openid)
                .compose(this.<AuthInfoBean>applyScheduer());
    }
}
