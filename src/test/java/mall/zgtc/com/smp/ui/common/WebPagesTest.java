/*
 * Opens the web pages the app shows inside its own screens. The agreement link on the login screen
 * loads UrlsManager.USER_SERVICE_PROTOCOL. The home banner's first ad opens a screen with that
 * ad's title and page address, as served by the mock server. In both cases the back control
 * finishes the page.
 */
package mall.zgtc.com.smp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;

/** J54, J55: the user service agreement from the login screen, and an ad's page from a banner. */
public class WebPagesTest extends ScreenTest {

    @Test
    public void theUserServiceAgreement() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, "《用户服务协议》");
        LoginProtocolActivity agreement = follow(LoginProtocolActivity.class);
        assertEquals(UrlsManager.USER_SERVICE_PROTOCOL, loadedUrl(agreement));
        tap(agreement, "返回");
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void anAdOfTheHomeBannerOpensItsPage() throws Exception {
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        // The ViewPager is the first child of the ad_vp container.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.ad_vp)).getChildAt(0);
        // The ads arrive after the home has launched, so the pager is empty until they load.
        waitFor("the ads", () -> banner.getChildCount() > 0);
        tap(banner.getChildAt(0));
        AdDetailsActivity ad = follow(AdDetailsActivity.class);
        assertTrue(texts(ad).contains("入冬防冻液节"));
        assertEquals("https://web.mall.example/ad/antifreeze.html", loadedUrl(ad));
        tap(ad, "返回");
        assertTrue(ad.isFinishing());
    }
}
