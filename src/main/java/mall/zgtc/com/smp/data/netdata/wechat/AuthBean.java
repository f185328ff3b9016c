package mall.zgtc.com.smp.data.netdata.wechat;

/**
 * Answer of WeChat's access-token check (sns/auth). The callers only wait for it to arrive and
 * read none of its fields.
 */
public class AuthBean {
}
