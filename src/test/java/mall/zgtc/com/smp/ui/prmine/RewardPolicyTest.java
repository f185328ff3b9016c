/*
 * Robolectric screen tests for the station's reward policy list and one policy's details, each
 * starting from policies(), which logs in as the station, walks 我的 → 奖励政策 and waits until the
 * first name has loaded. The list test pairs NAMES and DAYS_AGO by index, so both must keep the
 * same length and the same newest-first order; the other tests tap a name from NAMES, or take the
 * server down once the list is on screen.
 */
package mall.zgtc.com.smp.ui.prmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J78-J79: the station's reward policies and one policy's details. */
@Config(qualifiers = "h1000dp")
public class RewardPolicyTest extends ScreenTest {

    private static final String STATION = "13800000002";
    /** The seed's policies, newest first, and how many days ago each was published. */
    private static final List<String> NAMES = Arrays.asList("冬季防冻液销售奖励", "新店拓展奖励", "夏季机油返利(已结束)");
    /**
     * Entry i belongs to NAMES.get(i); only the first, at 2 days, falls within the 7 days the list
     * test treats as new.
     */
    private static final int[] DAYS_AGO = {2, 20, 150};

    /** Logs in as the station and opens 我的 → 奖励政策. */
    private RewardPolicyActivity policies() throws Exception {
        logIn(STATION);
        ProviderHomeActivity home = follow(ProviderHomeActivity.class);
        tap(home, "我的");
        tap(home, "奖励政策");
        RewardPolicyActivity policies = follow(RewardPolicyActivity.class);
        // The list loads asynchronously, so rows read before the first name appears would be
        // missing.
        waitFor("the policies", () -> texts(policies).contains(NAMES.get(0)));
        return policies;
    }

    @Test
    public void policiesNewestFirstWithTheNewMark() throws Exception {
        RecyclerView list = policies().findViewById(R.id.rv_reward_policy);
        for (int i = 0; i < NAMES.size(); i++) {
            // getChildAt(i) only reaches rows that have been laid out, so all three rows must fit
            // on the h1000dp screen the class configures.
            View row = list.getChildAt(i);
            assertEquals(NAMES.get(i), texts(row.findViewById(R.id.tv_title)).get(0));
            // "%tF " formats the time as year-month-day plus a space, so only the date part is
            // compared; the 1000L makes the product long, as 150 days is 12,960,000,000 ms, past
            // int range.
            String published = String.format("%tF ", System.currentTimeMillis() - DAYS_AGO[i] * 24 * 3600 * 1000L);
            assertTrue(texts(row.findViewById(R.id.tv_time)).get(0).startsWith(published));
            // The mark must show exactly when the policy is at most 7 days old: shown for 2,
            // hidden for 20 and 150.
            assertEquals(DAYS_AGO[i] <= 7, row.findViewById(R.id.iv_status).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aPolicysDetails() throws Exception {
        tap(policies(), NAMES.get(1));
        RewardPolicyDetailsActivity details = follow(RewardPolicyDetailsActivity.class);
        assertTrue(texts(details.findViewById(R.id.title_bar)).contains(NAMES.get(1)));
        WebView page = details.findViewById(R.id.web_view);
        // The body goes into the WebView as HTML data, so the check reads the last
        // loadDataWithBaseURL call recorded by the shadow, not rendered text.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>每发展 1 家新门店并完成首单,奖励 200 元。</p>"));
    }

    @Test
    public void aFailedPullStopsTheSpinner() throws Exception {
        SwipeRefreshLayout swipe = policies().findViewById(R.id.swipe);
        // The server goes down only after the list has loaded, so just the pull fails, and the
        // spinner must still stop.
        server.setDown(true);
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
    }
}
