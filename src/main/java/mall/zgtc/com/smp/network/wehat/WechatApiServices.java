package mall.zgtc.com.smp.network.wehat;

import io.reactivex.Observable;

import mall.zgtc.com.smp.data.netdata.wechat.AuthBean;
import mall.zgtc.com.smp.data.netdata.wechat.AuthInfoBean;
import mall.zgtc.com.smp.data.netdata.wechat.WechatAccessTokenBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 微信开放平台接口（返回微信自己的 JSON，没有 BaseData 外壳）。
 */
public interface WechatApiServices {

    /**
     * 用授权码换 access_token 和 openid，grantType 固定为 "authorization_code"
     */
    @GET("sns/oauth2/access_token")
    Observable<WechatAccessTokenBean> getAccessToken(@Query("appid") String appId,
                                                     @Query("secret") String secret,
                                                     @Query("code") String code,
                                                     @Query("grant_type") String grantType);

    /**
     * 检验 access_token 是否有效
     */
    @GET("sns/auth")
    Observable<AuthBean> verificationAccessToken(@Query("access_token") String accessToken,
                                                 @Query("openid") String openid);

    /**
     * 获取用户个人信息（昵称、openid 等）
     */
    @GET("sns/userinfo")
    Observable<AuthInfoBean> getUserInfo(@Query("access_token") String accessToken,
                                         @Query("openid") String openid);
}
