/*
 * Wraps a single AuthorInfoBean under the field alipay_user_info_share_response, exposed through a
 * plain getter and setter.
 */
package mall.zgtc.com.smp.data.ali;

/***
 * 整个对象bean
 */
public class AccessTokenAndAuthorBean {

    /**
     * Null until the setter runs.
     */
    private AuthorInfoBean alipay_user_info_share_response;

    public AuthorInfoBean getAlipay_user_info_share_response() {
        return alipay_user_info_share_response;
    }

    public void setAlipay_user_info_share_response(AuthorInfoBean alipay_user_info_share_response) {
        this.alipay_user_info_share_response = alipay_user_info_share_response;
    }
}
