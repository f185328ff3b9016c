/*
 * Tests what the app does when a JPush notification is opened. The push is faked by building the
 * JPush "notification opened" broadcast by hand and sending it through the Robolectric
 * application. The tests then read which activities were started, in order, from the shadow
 * application's queue. openRejectionPush first logs in as the store whose id is 501 and has the
 * mock server reject that store; only then does it tap a type-6 push. nextStarted takes one intent
 * off the queue per call, so calling it again checks both the order of starts and that nothing
 * else was started.
 */
package mall.zgtc.com.smp.jpush;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Collections;

import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J8: opening a push notification, as JPush's broadcast delivers it. */
public class JPushReceiverTest extends ScreenTest {

    /** The store's application was rejected, and its push is tapped. */
    private void openRejectionPush() throws Exception {
        logIn("13800000001");
        waitFor("the login", () -> SPManger.getStoreId() == 501);
        // Comes after the login wait, so the store 501 that the push's bizId names is the
        // logged-in store; the review it opens then has this reason to show.
        server.rejectStore(501, "门头照不清晰");
        openPush("{\"bizId\":\"501\",\"pushBizType\":\"6\"}");
    }

    /** Taps a push that carries this extra data. */
    private void openPush(String extra) {
        // The action and the category (the app's package) are what route the broadcast to the
        // app's JPush receiver.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory("mall.zgtc.com.smp");
        opened.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        // The receiver reads bizId and pushBizType from this JSON; in these tests type 6 opens the
        // store review, 3 the provider home and 5 the store home.
        opened.putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        settle();
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null once the queue is empty, which lets a test prove that no further activity
        // was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void assertReviewShowsTheRejection(StoreApplyActivity apply) throws Exception {
        waitFor("the rejection", () -> texts(apply).containsAll(asList("您的开户申请审核失败", "门头照不清晰", "修改资料")));
        // The submit button must be absent, so the review is shown for editing and not as a fresh
        // application.
        assertFalse(texts(apply).contains("提交审核"));
    }

    @Test
    public void aRejectionPushOpensTheStoreReviewForEditing() throws Exception {
        openRejectionPush();
        assertReviewShowsTheRejection(follow(StoreApplyActivity.class));
        // started before it, beneath it
        assertEquals(StoreHomeActivity.class.getName(), nextStarted());
    }

    @Test
    public void withTheAppNotRunningThePushStartsItAtTheReview() throws Exception {
        ActivityManager system = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes the receiver takes the app as not running, so it starts the
        // store home with the push data rather than the review directly.
        shadowOf(system).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        openRejectionPush();
        StoreHomeActivity home = follow(StoreHomeActivity.class);
        // The push's JSON fields reach the home as a "message" bundle, and the home opens the
        // review from it.
        assertEquals("6", home.getIntent().getBundleExtra("message").getString("pushBizType"));
        assertReviewShowsTheRejection(follow(StoreApplyActivity.class));
        // Only the home was queued by the receiver; the review was started from the home, so
        // nothing else is queued.
        assertNull(nextStarted());
    }

    @Test
    public void aStationOrStoreHomePushOpensThatHomeAlone() throws Exception {
        openPush("{\"bizId\":\"301\",\"pushBizType\":\"3\"}");
        assertEquals(ProviderHomeActivity.class.getName(), nextStarted());
        // Each of these pushes starts exactly one activity.
        assertNull(nextStarted());
        openPush("{\"bizId\":\"501\",\"pushBizType\":\"5\"}");
        assertEquals(StoreHomeActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void aPushWithoutItsTypeOpensTheHomeAndLogsWhy() throws Exception {
        // A push without pushBizType still falls back to the store home.
        openPush("{\"bizId\":\"501\"}");
        assertEquals(StoreHomeActivity.class.getName(), nextStarted());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushReceiver")) {
            // The |= keeps a match once found, so a later log entry under the same tag cannot
            // clear it.
            logged |= item.type == Log.ERROR && item.throwable instanceof NullPointerException;
        }
        assertTrue(logged);
    }
}
