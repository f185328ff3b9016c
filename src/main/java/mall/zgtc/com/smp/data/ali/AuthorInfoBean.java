package mall.zgtc.com.smp.data.ali;

/**
 * Alipay user info (alipay_user_info_share_response): the user id and nick name.
 */
public class AuthorInfoBean {

    private String user_id;
    private String nick_name;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }
}
