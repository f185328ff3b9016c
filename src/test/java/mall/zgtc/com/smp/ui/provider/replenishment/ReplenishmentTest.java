/*
 * Robolectric tests for the station's replenishment orders: searching by number, the details with
 * the logistics the platform shipped with and copying the tracking number, and confirming receipt,
 * which raises the virtual stock only after a refresh. firstOf() switches the home to the 补货单 tab
 * and a status page, then taps the first "BH" text on the pager page that is shown; searchPage()
 * opens the search from the same tab. Some tests change the server first, by shipping an order or
 * taking it down, so the screens loaded afterwards reflect that.
 */
package mall.zgtc.com.smp.ui.provider.replenishment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.fragment.provider.PvReplenishmentFragment;
import mall.zgtc.com.smp.ui.fragment.provider.PvVirtualInventoryFragment;
import mall.zgtc.com.smp.ui.fragment.replenishment.ReplenishmentOrderFragment;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J66-J68: searching replenishment orders, their details and logistics, confirming receipt. */
@Config(qualifiers = "w360dp-h1280dp")
public class ReplenishmentTest extends ScreenTest {

    private static final String STATION = "13800000002";

    /**
     * Returns the first fragment of the class in the home's manager, shown or not.
     */
    private static Fragment tab(ProviderHomeActivity home, Class<? extends Fragment> tab) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Opens the first replenishment order of a status page of the 补货单 tab. */
    private ReplenishmentDetailsActivity firstOf(ProviderHomeActivity home, String status) throws Exception {
        tap(find(home.findViewById(R.id.tab_navigation), "补货单"));
        tap(find(home.findViewById(R.id.tab_order_status), status));
        // Only the pager page whose user-visible hint is set is tapped; the others stay alive in
        // the pager but are not the chosen status.
        for (Fragment f : tab(home, PvReplenishmentFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof ReplenishmentOrderFragment && f.getUserVisibleHint()) {
                tap(find(f.getView(), startingWith(texts(f.getView()), "BH")));
            }
        }
        return follow(ReplenishmentDetailsActivity.class);
    }

    /** Opens the station's 补货单 tab and its search. */
    private SearchReplenishmentActivity searchPage() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        tap(find(home.findViewById(R.id.tab_navigation), "补货单"));
        tap(home, "搜索补货单");
        return follow(SearchReplenishmentActivity.class);
    }

    @Test
    public void searchFindsTheOrderByItsNumber() throws Exception {
        SearchReplenishmentActivity search = searchPage();
        String newest = String.valueOf(server.lastReplenishmentId(301));
        // Searching for the newest id must give exactly one row, still waiting to ship.
        search(search, newest);
        List<String> rows = texts(search);
        assertTrue(startingWith(rows, "BH").endsWith(newest));
        // The first and last index being equal means the matched number text occurs once in the
        // results.
        assertEquals(rows.indexOf(startingWith(rows, "BH")), rows.lastIndexOf(startingWith(rows, "BH")));
        assertTrue(rows.contains("待发货"));
        tap(search, startingWith(rows, "BH"));
        // The details show the number after a "单号: " prefix.
        assertTrue(texts(follow(ReplenishmentDetailsActivity.class)).contains("单号: " + startingWith(rows, "BH")));
        // 取消 closes the search activity itself.
        tap(search, "取消");
        assertTrue(search.isFinishing());
    }

    @Test
    public void copyingWhenTheDetailsFailedFindsNoNumber() throws Exception {
        SearchReplenishmentActivity search = searchPage();
        // An empty search lists orders, so there is a row to tap; the server goes down only after,
        // so the details request fails.
        search(search, "");
        server.setDown(true);
        tap(search, startingWith(texts(search), "BH"));
        ReplenishmentDetailsActivity details = follow(ReplenishmentDetailsActivity.class);
        // With no details loaded, opening the number section and pressing 复制 gives the toast
        // saying there is no order number.
        tap(details.findViewById(R.id.ll_order_no));
        tap(details, "复制");
        assertEquals("暂无订单号信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowTheGoodsAndTheLogisticsThePlatformShippedWith() throws Exception {
        long order = server.lastReplenishmentId(301);
        // Shipping on the server before the home loads puts this order on the 待收货 page with the
        // given company and tracking number.
        server.shipReplenishment(order, "圆通速递", "YT8800123456");
        ReplenishmentDetailsActivity details = firstOf(stationHome(STATION), "待收货");
        List<String> shown = texts(details);
        assertTrue(startingWith(shown, "单号: ").endsWith(String.valueOf(order)));
        assertTrue(shown.contains("长效防冻液 -40℃ 4L"));
        // six bottles at a cost of 55
        assertTrue(shown.contains("共6件商品,总价值: ¥ 330.00"));
        // The logistics lines stay hidden until the number row is tapped.
        assertFalse(shown.contains("物流单号: YT8800123456"));
        tap(details, startingWith(shown, "单号: "));
        assertTrue(texts(details).contains("发货物流: 圆通速递"));
        assertTrue(texts(details).contains("物流单号: YT8800123456"));
        // A shipped order shows its ship time instead of the -- placeholder.
        assertFalse(texts(details).contains("发货时间: --"));
        tap(details, "复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // 复制 puts the tracking number alone on the clipboard.
        assertEquals("YT8800123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void confirmingReceiptAddsTheGoodsToTheStock() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        // The stock view is taken before leaving the tab, and its texts are read again after
        // coming back.
        View stock = tab(home, PvVirtualInventoryFragment.class).getView();
        ReplenishmentDetailsActivity details = firstOf(home, "待收货");
        assertTrue(texts(details).contains("收货时间: --"));
        // four cans of engine oil at a cost of 150
        assertTrue(texts(details).contains("共4件商品,总价值: ¥ 600.00"));
        tap(details, "确认收货");
        // Confirming updates the same details screen: the receipt time is filled in and the button
        // disappears.
        assertFalse(texts(details).contains("收货时间: --"));
        assertFalse(texts(details).contains("确认收货"));
        tap(find(home.findViewById(R.id.tab_navigation), "虚拟库存"));
        // The stock tab keeps the old amount until a pull-to-refresh reloads it: 4274 + 600 =
        // 4874.
        assertTrue(texts(stock).contains("当前库存: ¥4274.00"));
        pullToRefresh(stock.findViewById(R.id.swipe));
        assertTrue(texts(stock).contains("当前库存: ¥4874.00"));
    }
}
