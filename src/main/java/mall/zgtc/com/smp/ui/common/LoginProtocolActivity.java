package mall.zgtc.com.smp.ui.common;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.config.UrlsManager;

/**
 * The user service agreement, opened from the login screen: the ad page's web view with
 * UrlsManager.USER_SERVICE_PROTOCOL. The login screen passes no title, so the layout's stays.
 */
public class LoginProtocolActivity extends AdDetailsActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_protocol;
    }

    @Override
    protected String getPageUrl() {
        return UrlsManager.USER_SERVICE_PROTOCOL;
    }
}
