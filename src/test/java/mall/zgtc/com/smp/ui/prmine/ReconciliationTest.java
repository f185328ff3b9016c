/*
 * Logs in on the service-station path and opens 对账结算, then checks the reconciliation pages against
 * expected values computed from the seed's four settlements. It covers the day and month views,
 * the keyword and status filter, the monthly history, one settlement's details and the payout
 * accounts. The arrays DAYS_AGO, STATUS and EARNED are parallel, indexed by settlement. paid
 * rebuilds each payment time from the current clock. settled picks the indexes that fall in a
 * given month or day and have one of the given statuses, and money sums their earnings into the
 * text the page shows. Each expected total therefore tracks the calendar on the day the tests run.
 */
package mall.zgtc.com.smp.ui.prmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.common.LoginActivity;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceDescriptionActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J72-J77: the station's reconciliation by day and month, its filter, history, details and payout accounts. */
@Config(qualifiers = "h1000dp")
public class ReconciliationTest extends ScreenTest {

    private static final String STATION = "13800000002";
    private static final String STORE_NAME = "安心汽修(东城店)";
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Station 301's settlements in the seed: days since the order was paid, the settlement's status
     * and what the station earned (the goods' purchase price less their cost).
     */
    private static final int[] DAYS_AGO = {40, 6, 1, 0};
    /**
     * The filter chips tv_wait_receive and tv_settle together select statuses 0 and 15, and a
     * status of 15 is shown as 已结算.
     */
    private static final int[] STATUS = {15, 5, 0, 0};
    private static final double[] EARNED = {96, 72, 42, 54};

    /** When the seed's settlement i was paid (the seed pays each order that many days and 25 minutes ago). */
    private static Calendar paid(int i) {
        Calendar c = Calendar.getInstance();
        // Subtracts the days and 25 minutes from now, the same offset the seed uses, so the day
        // and month match the server's.
        c.setTimeInMillis(System.currentTimeMillis() - DAYS_AGO[i] * DAY - 25 * 60 * 1000L);
        return c;
    }

    private static boolean sameMonth(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    /** The seed's settlements paid in the month of when (on its day, if byDay), with one of the statuses (any if none). */
    private static List<Integer> settled(Calendar when, boolean byDay, int... statuses) {
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < DAYS_AGO.length; i++) {
            // With no statuses given, every settlement qualifies; otherwise a settlement qualifies
            // when its status equals any of those given.
            boolean status = statuses.length == 0;
            for (int s : statuses) {
                status |= STATUS[i] == s;
            }
            if (status && sameMonth(paid(i), when)
                    && (!byDay || paid(i).get(Calendar.DAY_OF_MONTH) == when.get(Calendar.DAY_OF_MONTH))) {
                found.add(i);
            }
        }
        return found;
    }

    private static String money(List<Integer> settlements) {
        double sum = 0;
        for (int i : settlements) {
            sum += EARNED[i];
        }
        // For that month example, 72 + 42 + 54 gives "¥ 168.00".
        return String.format("¥ %.2f", sum);
    }

    /**
     * Logs in on the service-station path, switches to the station and opens 我的 → 对账结算.
     */
    private ReconciliationActivity overview(String mobile) throws Exception {
        tap(launch(ServiceDescriptionActivity.class), "申请成为服务站");
        logIn(follow(LoginActivity.class), mobile);
        // Waits until the offer to switch is built with its 确定 button, since find gives null
        // before then.
        waitFor("the offer to switch", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ProviderHomeActivity home = follow(ProviderHomeActivity.class);
        tap(home, "我的");
        tap(home, "对账结算");
        return follow(ReconciliationActivity.class);
    }

    /**
     * Taps 筛选, types the key, taps the chips and 确定. The drawer slides in only as it is drawn,
     * which Robolectric does not do, so its views are found by id.
     */
    private void filter(Activity screen, String key, int... chips) {
        tap(screen, "筛选");
        ((EditText) screen.findViewById(R.id.et_key)).setText(key);
        for (int chip : chips) {
            tap(screen.findViewById(chip));
        }
        tap(screen.findViewById(R.id.tv_sure));
    }

    private static int rows(Activity screen) {
        // Each settlement row shows the store's name once, and all the settlements belong to this
        // store, so the count of the name equals the number of rows.
        return Collections.frequency(texts(screen), STORE_NAME);
    }

    /** Waits for the page's total to read this (it is set with the rows, from one reply). */
    private void total(Activity screen, String shown) throws Exception {
        // contentEquals compares the shown CharSequence with the expected string.
        waitFor("the total " + shown, () -> shown.contentEquals(((TextView) screen.findViewById(R.id.tv_total)).getText()));
    }

    @Test
    public void todayAndThisMonth() throws Exception {
        ReconciliationActivity overview = overview(STATION);
        Calendar now = Calendar.getInstance();
        List<Integer> today = settled(now, true);
        total(overview, money(today));
        assertEquals(today.size(), rows(overview));

        tap(overview, "本月");
        List<Integer> month = settled(now, false);
        assertTrue(texts(overview).contains("本月账单金额"));
        total(overview, money(month));
        assertEquals(month.size(), rows(overview));
    }

    @Test
    public void filterByKeywordAndStatus() throws Exception {
        ReconciliationActivity overview = overview(STATION);
        tap(overview, "本月");
        filter(overview, "自营");
        // No settlement matches the keyword 自营, so the total is zero and there are no rows.
        total(overview, "¥ 0.00");
        assertEquals(0, rows(overview));

        filter(overview, "东城", R.id.tv_wait_receive, R.id.tv_settle);
        // Keeps this month's settlements with status 0 or 15. At midday on the 15th that is
        // indexes 2 and 3, 42 + 54 = ¥ 96.00; index 1, with status 5, drops out.
        List<Integer> found = settled(Calendar.getInstance(), false, 0, 15);
        total(overview, money(found));
        assertEquals(found.size(), rows(overview));

        tap(overview, "筛选");
        tap(overview.findViewById(R.id.tv_cancel));
        // Cancel clears the filter, so the whole month's total returns.
        total(overview, money(settled(Calendar.getInstance(), false)));
    }

    @Test
    public void historyHasEveryMonthsBill() throws Exception {
        tap(overview(STATION), "历史账单");
        ReconciliationHistoryActivity history = follow(ReconciliationHistoryActivity.class);
        // Waits for the oldest month's bill; every settlement's year, month label and monthly sum
        // must then be listed.
        waitFor("the bills", () -> texts(history).contains((paid(0).get(Calendar.MONTH) + 1) + "月账单"));
        List<String> shown = texts(history);
        for (int i = 0; i < DAYS_AGO.length; i++) {
            Calendar month = paid(i);
            assertTrue(shown.contains(String.valueOf(month.get(Calendar.YEAR))));
            assertTrue(shown.contains((month.get(Calendar.MONTH) + 1) + "月账单"));
            assertTrue(shown.contains(money(settled(month, false))));
        }
        SwipeRefreshLayout swipe = history.findViewById(R.id.swipe);
        pullToRefresh(swipe);
        // After the refresh the spinner has stopped.
        assertFalse(swipe.isRefreshing());
    }

    /** The history's oldest month: it holds the seed's first settlement alone, already paid out. */
    private ReconciliationMonthActivity oldestMonth() throws Exception {
        tap(overview(STATION), "历史账单");
        ReconciliationHistoryActivity history = follow(ReconciliationHistoryActivity.class);
        // The label of the month holding index 0, the settlement paid 40 days ago.
        String oldest = (paid(0).get(Calendar.MONTH) + 1) + "月账单";
        waitFor("the bills", () -> texts(history).contains(oldest));
        tap(history, oldest);
        return follow(ReconciliationMonthActivity.class);
    }

    @Test
    public void aMonthOfTheHistoryAndItsFilter() throws Exception {
        ReconciliationMonthActivity month = oldestMonth();
        Calendar first = paid(0);
        // Builds the first-to-last-day period of that month, for example the year and two-digit
        // month with .01 to .30 for a 30-day month.
        String period = String.format("%1$tY.%1$tm.01-%1$tY.%1$tm.%2$d", first, first.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertTrue(texts(month).contains("(" + period + ")"));
        total(month, money(Collections.singletonList(0)));
        // Index 0 is at least 34 days older than the next settlement, so it is alone in its month.
        assertEquals(1, rows(month));
        assertTrue(texts(month).contains("已结算"));

        filter(month, "自营");
        total(month, "¥ 0.00");
        assertEquals(0, rows(month));
    }

    @Test
    public void aSettlementsDetails() throws Exception {
        ReconciliationMonthActivity month = oldestMonth();
        total(month, money(Collections.singletonList(0)));
        tap(month, STORE_NAME);
        ReconciliationDetailActivity detail = follow(ReconciliationDetailActivity.class);
        waitFor("the settlement", () -> texts(detail).contains(STORE_NAME));
        List<String> shown = texts(detail);
        assertTrue(shown.contains(money(Collections.singletonList(0))));
        assertTrue(shown.contains("已结算"));
        // The value after the 付款时间 label starts with the payment's year-month-day and a space.
        assertTrue(shown.get(shown.indexOf("付款时间") + 1).startsWith(String.format("%tF ", paid(0))));
        assertFalse(shown.contains("--"));
        assertTrue(shown.contains("线上结算"));
        assertTrue(shown.contains("支付宝支付"));
        assertTrue(shown.contains("张店长"));
    }

    @Test
    public void aBoundPairOfPayoutAccountsSaves() throws Exception {
        // A different station account whose WeChat and Alipay payout accounts are both bound.
        ReconciliationActivity overview = overview("13800000003");
        waitFor("the accounts", () -> texts(overview).contains("王站长微信/王站长支付宝"));
        tap(overview, "修改");
        BindAccountActivity bind = follow(BindAccountActivity.class);
        assertTrue(texts(bind).contains("王站长微信"));
        assertTrue(texts(bind).contains("王站长支付宝"));
        tap(bind, "保存");
        waitFor("the page to close once saved", bind::isFinishing);
    }

    @Test
    public void unboundAccountsAreNotSavedAndAlipayRefuses() throws Exception {
        ReconciliationActivity overview = overview(STATION);
        // Both names are empty, so nothing shown tells that the accounts came back: read the field 修改 hands on.
        Field accounts = ReconciliationActivity.class.getDeclaredField("mServicePayInfoBean");
        accounts.setAccessible(true);
        // Waits on the private field through reflection until the accounts reply has arrived.
        waitFor("the accounts", () -> accounts.get(overview) != null);
        tap(overview, "修改");
        BindAccountActivity bind = follow(BindAccountActivity.class);
        tap(bind.findViewById(R.id.tv_wechat));
        tap(bind, "保存");
        // Tapping the WeChat row does not bind it, so saving asks for WeChat and the page stays
        // open.
        assertEquals("请绑定微信", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());

        tap(bind.findViewById(R.id.tv_ali));
        // The Alipay authorization reports failure here, and the Alipay field stays empty.
        waitFor("Alipay's answer", () -> "支付宝授权失败,请稍后尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(bind.findViewById(R.id.tv_ali)).isEmpty());
    }
}
