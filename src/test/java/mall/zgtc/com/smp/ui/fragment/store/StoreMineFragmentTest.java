/*
 * Covers the store 我的 tab: the profile and how it follows the server on a pull-down refresh,
 * switching to the station side, and the hotline dialog. Screens started by the app are read from
 * Robolectric's queue of started activities. The refresh is driven by a real touch drag before the
 * base-class pullToRefresh, so the swipe layout's own gesture handling is exercised too.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J9-J11: the store 我的 tab: the profile and its refresh, switching identity, the hotline. */
public class StoreMineFragmentTest extends ScreenTest {

    /**
     * Takes the next started activity off Robolectric's queue; it is null if nothing was started.
     */
    private static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls the page down as a finger does: the spinner shows, then the listener runs. */
    private void dragToRefresh(SwipeRefreshLayout page) {
        // Drags from y 10 to 810 in steps of 50, with event times y milliseconds apart. The drag
        // is far enough that the layout starts refreshing before the base helper continues the
        // refresh.
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 810; y += 50) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue(page.isRefreshing());
        pullToRefresh(page);
    }

    @Test
    public void theProfileShowsTheStoreAndFollowsTheServerOnRefresh() throws Exception {
        StoreHomeActivity home = storeHome("13800000001");
        waitFor("the profile", () -> texts(home).containsAll(asList("安心汽修(东城店)", "东城服务站", "张店长 13800000001")));
        assertFalse(texts(home).contains("门店审核失败"));
        // The server marks the store rejected; nothing on screen changes until the refresh.
        server.rejectStore(501, "门头照不清晰");
        dragToRefresh(home.findViewById(R.id.sw_layout));
        waitFor("the review label", () -> texts(home).contains("门店审核失败"));
        // After the refresh, the rejected status is stored as 2 in the preferences.
        assertEquals(2, SPManger.getStoreStatus());
    }

    @Test
    public void aStationOwnerSwitchesToTheStationSide() throws Exception {
        logIn("13800000002");
        // Waits until the login has stored this account's member id.
        waitFor("the login", () -> SPManger.getMemberId() == 402);
        assertEquals(ProviderHomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        // back on the store side, as after switching there (J70)
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        tap(home, "我的");
        // a switch that fails leaves the store home open when the user leaves it and comes back
        failThenSwitch(home, "切换为服务站身份");
        follow(ProviderHomeActivity.class);
        // The switch stores jump page 1, and the store home finishes afterwards.
        assertEquals(1, SPManger.getJumpPage());
        waitFor("the store home to close", home::isFinishing);
    }

    @Test
    public void theHotlineOpensTheDialerWithTheNumber() throws Exception {
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        tap(home, "我的");
        tap(home, "联系商务 4000-000-000");
        // The hotline entry asks for confirmation in a dialog before dialing.
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(ask).contains("是否联系商务:4000-000-000"));
        tap(find(ask, "确定"));
        Intent dial = nextScreen();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
    }
}
