package mall.zgtc.com.smp.data.netdata.wechat;

/**
 * WeChat access token answer: the token and the user's open id.
 */
public class WechatAccessTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
