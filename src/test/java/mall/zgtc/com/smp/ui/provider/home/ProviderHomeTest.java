/*
 * Robolectric tests of the station's home after a station login: switching its tabs, the mall and
 * replenishment order lists by status, the virtual stock before and after logout, and the 我的 tab's
 * station info, identity switch and unfinished entries. Every test starts from stationHome and
 * finds screens through fragment managers: page() returns the first fragment of a class in the
 * activity's manager, while shownPage() searches a tab's child manager for the page whose
 * user-visible hint is set, since a pager keeps pages that are not shown alive. Some tests change
 * the server mid-test and then refresh, so the screen shows the new state.
 */
package mall.zgtc.com.smp.ui.provider.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.fragment.prorder.ProviderOrderFragment;
import mall.zgtc.com.smp.ui.fragment.provider.ProviderHomeFragment;
import mall.zgtc.com.smp.ui.fragment.provider.PvMineFragment;
import mall.zgtc.com.smp.ui.fragment.provider.PvReplenishmentFragment;
import mall.zgtc.com.smp.ui.fragment.provider.PvVirtualInventoryFragment;
import mall.zgtc.com.smp.ui.fragment.replenishment.ReplenishmentOrderFragment;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J56, J57, J62, J65, J69-J71: the service station's home after a station login, its four tabs,
 * the mall orders and replenishment orders by status, the virtual stock and the 我的 tab.
 */
@Config(qualifiers = "w360dp-h1280dp")
public class ProviderHomeTest extends ScreenTest {

    /**
     * Login of the store whose last order the station is expected to ship.
     */
    private static final String STORE = "13800000001";
    private static final String STATION = "13800000002";

    /**
     * Taps a bottom-navigation entry found by its title text.
     */
    private void tab(ProviderHomeActivity home, String title) {
        tap(find(home.findViewById(R.id.tab_navigation), title));
    }

    /** The texts of the page the pager shows (the one the pager made visible to the user). */
    private static List<String> shownPage(FragmentManager pages, Class<? extends Fragment> page) {
        for (Fragment f : pages.getFragments()) {
            if (page.isInstance(f) && f.getUserVisibleHint()) {
                return texts(f.getView());
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " is shown");
    }

    /**
     * Unlike shownPage, returns the first fragment of the class whether shown or not, which suits
     * the four tab fragments that stay added and are only hidden.
     */
    private static Fragment page(ProviderHomeActivity home, Class<? extends Fragment> page) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void stationLoginOpensFourTabsWithTheReplenishmentDot() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        String[] titles = {"首页", "虚拟库存", "补货单", "我的"};
        Class<?>[] pages = {ProviderHomeFragment.class, PvVirtualInventoryFragment.class,
                PvReplenishmentFragment.class, PvMineFragment.class};
        // Going from the last tab to the first makes each tap switch away from the previous one,
        // and ends by returning to 首页, which was shown at start.
        for (int i = titles.length - 1; i >= 0; i--) {
            tab(home, titles[i]);
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                if (page.getClass() == pages[i]) {
                    assertFalse(titles[i], page.isHidden());
                } else if (page.getId() == R.id.fl) {
                    assertTrue(page.isHidden());
                }
            }
        }
        // the platform has shipped one replenishment order that the station has not received: the
        // tab's message view (beside its icon and title) shows as a dot
        View tab = (View) find(home.findViewById(R.id.tab_navigation), "补货单").getParent().getParent();
        assertEquals(View.VISIBLE, ((ViewGroup) tab).getChildAt(1).getVisibility());
        // A single back press does not leave the home; it only shows the 再按一次退出 toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mallOrdersAreListedByStatus() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        // The store's last order is the one waiting to ship; its id is matched against the second
        // text of the first page, where the order number sits.
        String toShip = String.valueOf(server.lastOrderId(STORE));
        FragmentManager pages = page(home, ProviderHomeFragment.class).getChildFragmentManager();
        List<String> page = shownPage(pages, ProviderOrderFragment.class);
        assertEquals(1, count(page, "单号: "));
        assertTrue(page.get(1).endsWith(toShip));
        // The order waiting to ship carries the 发货 action on its row.
        assertTrue(page.contains("发货"));
        View statuses = home.findViewById(R.id.tab_order_type);
        tap(find(statuses, "待收货"));
        page = shownPage(pages, ProviderOrderFragment.class);
        assertEquals(1, count(page, "单号: "));
        assertFalse(page.contains("发货"));
        // The order awaiting receipt is a different one, so its number does not end with the id of
        // the order to ship.
        assertFalse(page.get(1).endsWith(toShip));
        tap(find(statuses, "已完成"));
        assertEquals(2, count(shownPage(pages, ProviderOrderFragment.class), "单号: "));
    }

    @Test
    public void virtualStockShowsTheLimitFromTheBondAndClearsOnLogout() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        tab(home, "虚拟库存");
        View stock = page(home, PvVirtualInventoryFragment.class).getView();
        // level 1: a bond of 5000 allows goods worth twice that
        assertTrue(texts(stock).contains("最大库存: ¥10000.00"));
        assertTrue(texts(stock).contains("当前库存: ¥4274.00"));
        assertTrue(texts(stock).contains("升级规模"));
        assertTrue(texts(stock).contains("长效防冻液 -25℃ 2L"));
        // Logging out from 我的 and coming back to the stock tab reuses the same view held in stock,
        // which must now show zero amounts and neither the goods nor the upgrade entry.
        tab(home, "我的");
        tap(home, "退出登录");
        tab(home, "虚拟库存");
        // After logout the amounts are formatted with one decimal, ¥0.0, unlike ¥10000.00 before.
        assertTrue(texts(stock).contains("最大库存: ¥0.0"));
        assertTrue(texts(stock).contains("当前库存: ¥0.0"));
        assertFalse(texts(stock).contains("升级规模"));
        assertFalse(texts(stock).contains("长效防冻液 -25℃ 2L"));
    }

    @Test
    public void replenishmentOrdersAreListedByStatus() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        tab(home, "补货单");
        // The newest replenishment order must appear on the 待发货 page and on no other status page.
        String newest = String.valueOf(server.lastReplenishmentId(301));
        FragmentManager pages = page(home, PvReplenishmentFragment.class).getChildFragmentManager();
        List<String> all = shownPage(pages, ReplenishmentOrderFragment.class);
        // The default page lists all three replenishment orders; each status page below holds one
        // of them.
        assertEquals(3, count(all, "BH"));
        View statuses = home.findViewById(R.id.tab_order_status);
        String[] titles = {"待发货", "待收货", "已完成"};
        for (String title : titles) {
            tap(find(statuses, title));
            List<String> page = shownPage(pages, ReplenishmentOrderFragment.class);
            assertEquals(title, 1, count(page, "BH"));
            assertTrue(page.contains(title));
            // The first row ends with the newest id only on the 待发货 page.
            assertEquals(title.equals("待发货"), page.get(0).endsWith(newest));
        }
    }

    @Test
    public void mineShowsTheStationAndItsReviewAfterARefresh() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        tab(home, "我的");
        assertTrue(texts(home).contains("东城服务站"));
        assertTrue(texts(home).contains("微型服务站"));
        assertTrue(texts(home).contains("李站长 " + STATION));
        assertFalse(texts(home).contains("服务站审核未通过"));
        // Rejecting on the server alone leaves the page unchanged; only the pull-to-refresh
        // reloads the station and its review result.
        server.rejectServiceCenter(301, "营业执照不清晰");
        pullToRefresh(home.findViewById(R.id.swLayout));
        assertTrue(texts(home).contains("服务站审核未通过"));
    }

    @Test
    public void switchingToTheStoreOpensTheStoreHome() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        tab(home, "我的");
        // a switch that fails leaves the station home open when the user leaves it and comes back
        failThenSwitch(home, "切换身份");
        follow(StoreHomeActivity.class);
        // waitFor polls until isFinishing turns true, so the station home may close only after the
        // store home has started.
        waitFor("the station home to close", home::isFinishing);
    }

    @Test
    public void promotionAndAnalysisAreNotOpenYet() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        tab(home, "我的");
        for (String entry : new String[]{"推广门店", "数据分析"}) {
            // Clearing toasts before each tap makes sure the 敬请期待 read comes from this entry, not
            // the previous one.
            ShadowToast.reset();
            tap(home, entry);
            assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        }
    }
}
