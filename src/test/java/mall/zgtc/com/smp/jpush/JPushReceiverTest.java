package mall.zgtc.com.smp.jpush;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J8: opening a push notification, as JPush's broadcast delivers it. */
public class JPushReceiverTest extends ScreenTest {

    /** The store's application was rejected, and its push is tapped. */
    private void openRejectionPush() throws Exception {
        logIn("13800000001");
        waitFor("the login", () -> SPManger.getStoreId() == 501);
        server.rejectStore(501, "门头照不清晰");
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory("mall.zgtc.com.smp");
        opened.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        opened.putExtra("cn.jpush.android.EXTRA", "{\"bizId\":\"501\",\"pushBizType\":\"6\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        settle();
    }

    private void assertReviewShowsTheRejection(StoreApplyActivity apply) throws Exception {
        waitFor("the rejection", () -> texts(apply).containsAll(asList("您的开户申请审核失败", "门头照不清晰", "修改资料")));
        assertFalse(texts(apply).contains("提交审核"));
    }

    @Test
    public void aRejectionPushOpensTheStoreReviewForEditing() throws Exception {
        openRejectionPush();
        assertReviewShowsTheRejection(follow(StoreApplyActivity.class));
        // started before it, beneath it
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void withTheAppNotRunningThePushStartsItAtTheReview() throws Exception {
        ActivityManager system = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(system).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        openRejectionPush();
        StoreHomeActivity home = follow(StoreHomeActivity.class);
        assertEquals("6", home.getIntent().getBundleExtra("message").getString("pushBizType"));
        assertReviewShowsTheRejection(follow(StoreApplyActivity.class));
    }
}
