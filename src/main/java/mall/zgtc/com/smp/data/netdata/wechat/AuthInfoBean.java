package mall.zgtc.com.smp.data.netdata.wechat;

/**
 * WeChat user info (sns/userinfo): the open id and nick name.
 */
public class AuthInfoBean {

    private String openid;
    private String nickname;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }
}
