/*
 * Drives the login screens against the mock server, which knows STORE as a store's account and
 * STATION as an approved service station; 13900000009 has no station. Results are read from the
 * stored session in SPManger (token, member id, store id), from the screen texts, and from the
 * latest toast and dialog. A logged-out or refused session shows as an empty token and a member id
 * of -1. The station path starts at the service description screen, which opens the login screen
 * with type 1.
 */
package mall.zgtc.com.smp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.ui.fragment.applyservice.ChooseServiceCityFragment;
import mall.zgtc.com.smp.ui.prmine.MineCouponActivity;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceApplyActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceDescriptionActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J4-J7: logging in on the store and the service-station path, logging out, an expired token. */
public class LoginTest extends ScreenTest {

    private static final String STORE = "13800000001";
    private static final String STATION = "13800000002";

    /** The last toast: the login screen's come from utilcode, which puts its text in a view. */
    private static String toast() {
        return String.join("", texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void storeLoginFromTheMineTab() throws Exception {
        StoreHomeActivity home = storeHome(STORE);
        // The token and the ids 401 and 501 come from the server's login answer and are kept by
        // SPManger.
        assertNotEquals("", SPManger.getTokenValue());
        assertEquals(401L, SPManger.getMemberId());
        assertEquals(501L, SPManger.getStoreId());
        assertTrue(texts(home).contains("张店长 " + STORE));
        assertTrue(texts(home).contains("退出登录"));
        // the badges: one order waits for receipt
        assertTrue(texts(home.findViewById(R.id.tab_navigation)).contains("1"));
    }

    @Test
    public void aBadMobileOrCodeSendsNothing() {
        LoginActivity login = launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        tap(login, "发送验证码");
        assertEquals("请输入正确的手机号", toast());
        assertNull(server.lastSmsCode("1380000"));
        ((EditText) login.findViewById(R.id.et_phone)).setText(STORE);
        ((EditText) login.findViewById(R.id.et_code)).setText("123");
        tap(login, "登录");
        assertEquals("请检查验证码格式是否正确", toast());
        assertEquals("", SPManger.getTokenValue());
        assertEquals(-1L, SPManger.getMemberId());
    }

    private LoginActivity stationLogin() throws Exception {
        tap(launch(ServiceDescriptionActivity.class), "申请成为服务站");
        LoginActivity login = follow(LoginActivity.class);
        // The default of 0 distinguishes a missing type from the station path's 1.
        assertEquals(1, login.getIntent().getIntExtra("type", 0));
        return login;
    }

    @Test
    public void stationLoginWithoutAStationStartsTheApplication() throws Exception {
        logIn(stationLogin(), "13900000009");
        ServiceApplyActivity apply = follow(ServiceApplyActivity.class);
        for (android.support.v4.app.Fragment step : apply.getSupportFragmentManager().getFragments()) {
            // Only the city-choice step may be visible; every other step fragment must be hidden.
            assertEquals(step instanceof ChooseServiceCityFragment, !step.isHidden());
        }
    }

    @Test
    public void stationLoginWithAnApprovedStationSwitchesIdentity() throws Exception {
        logIn(stationLogin(), STATION);
        Dialog offer = ShadowDialog.getLatestDialog();
        // For an account that is already an approved station, a dialog offers to switch identity;
        // confirming opens the provider home.
        assertTrue(texts(offer.getWindow().getDecorView()).contains("您已经是服务站了,是否切换身份"));
        tap(find(offer.getWindow().getDecorView(), "确定"));
        follow(ProviderHomeActivity.class);
    }

    @Test
    public void logoutFromTheMineTab() throws Exception {
        StoreHomeActivity home = storeHome(STORE);
        tap(home, "退出登录");
        assertEquals("", SPManger.getTokenValue());
        assertEquals(-1L, SPManger.getMemberId());
        // The same home screen returns to its logged-out state in place, showing the login prompt.
        assertTrue(texts(home).contains("立即登录"));
    }

    @Test
    public void anExpiredTokenSendsEveryOpenScreenToLogin() throws Exception {
        storeHome(STORE);
        server.expireToken(STORE);
        launch(MineCouponActivity.class);
        int logins = 0;
        // Drains the whole start queue, counting only LoginActivity starts among any others.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            logins += next.getComponent().getClassName().equals(LoginActivity.class.getName()) ? 1 : 0;
        }
        // Two logins are expected, one for each open screen (the home and the coupon list) whose
        // request met the expired token.
        assertEquals(2, logins);
        assertEquals("", SPManger.getTokenValue());
        assertEquals(-1L, SPManger.getMemberId());
    }
}
