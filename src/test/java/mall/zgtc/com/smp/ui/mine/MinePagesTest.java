/*
 * Follows two pages opened from the store's 我的 tab: the linked station with its service line, and
 * the about page, each closed with its back button.
 */
package mall.zgtc.com.smp.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import mall.zgtc.com.smp.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J52, J53: the linked station and the about page, from the store's 我的 tab. */
public class MinePagesTest extends ScreenTest {

    @Test
    public void theLinkedStationAndItsServiceLine() throws Exception {
        tap(storeHome("13800000001"), "我的服务站");
        ChangeServiceActivity station = follow(ChangeServiceActivity.class);
        assertTrue(texts(station).contains("东城服务站"));
        tap(station, "联系客服");
        // The service line is dialed through an ACTION_DIAL intent, read from Robolectric's queue
        // of started activities.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
        tap(station, "返回");
        // 返回 finishes the page instead of starting another.
        assertTrue(station.isFinishing());
    }

    @Test
    public void aboutUs() throws Exception {
        tap(storeHome("13800000001"), "关于我们");
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertTrue(texts(about).contains("版本 1.0.3"));
        tap(about, "返回");
        assertTrue(about.isFinishing());
    }
}
