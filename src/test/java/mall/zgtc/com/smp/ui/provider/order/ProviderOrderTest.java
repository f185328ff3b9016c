/*
 * Robolectric tests for the station's mall orders: an order's details and commission, shipping it
 * and then changing its logistics, searching orders by goods name, and the print page each details
 * screen loads. tab() finds a home tab fragment by class, shown() picks from that tab's child
 * manager the pager page whose user-visible hint is set, and shownOrders() combines both for the
 * 首页 order list; it is called again after each action so the page currently on screen is read.
 * Order numbers are checked against the store's last order id on the server, the order that starts
 * out waiting to ship.
 */
package mall.zgtc.com.smp.ui.provider.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.ui.fragment.prorder.ProviderOrderFragment;
import mall.zgtc.com.smp.ui.fragment.provider.ProviderHomeFragment;
import mall.zgtc.com.smp.ui.fragment.provider.PvReplenishmentFragment;
import mall.zgtc.com.smp.ui.fragment.replenishment.ReplenishmentOrderFragment;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.provider.replenishment.ReplenishmentDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** J58-J61: a mall order's details, shipping it and changing its logistics, search, printing. */
@Config(qualifiers = "w360dp-h1280dp")
public class ProviderOrderTest extends ScreenTest {

    private static final String STORE = "13800000001";
    private static final String STATION = "13800000002";

    /** The page a pager shows (the one it made visible to the user). */
    private static View shown(FragmentManager pages, Class<? extends Fragment> page) {
        for (Fragment f : pages.getFragments()) {
            if (page.isInstance(f) && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " is shown");
    }

    private static View shownOrders(ProviderHomeActivity home) {
        return shown(tab(home, ProviderHomeFragment.class).getChildFragmentManager(), ProviderOrderFragment.class);
    }

    /**
     * Returns the first fragment of the class in the activity's manager, shown or not.
     */
    private static Fragment tab(ProviderHomeActivity home, Class<? extends Fragment> tab) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Opens the one order that waits to be shipped from the 待发货 list. */
    private ProviderOrderDetailsActivity orderToShip() throws Exception {
        // Taps the row text starting with "单号: " on the default order page, which holds the one
        // order waiting to ship.
        View page = shownOrders(stationHome(STATION));
        tap(find(page, startingWith(texts(page), "单号: ")));
        return follow(ProviderOrderDetailsActivity.class);
    }

    @Test
    public void detailsShowTheGoodsAndTheStationsCommission() throws Exception {
        ProviderOrderDetailsActivity details = orderToShip();
        List<String> shown = texts(details);
        assertTrue(startingWith(shown, "订单号: ").endsWith(String.valueOf(server.lastOrderId(STORE))));
        assertTrue(shown.contains("刹车油 DOT4 1L"));
        assertTrue(shown.contains("燃油宝 300ml"));
        // the station earns the price over cost: (28 - 24) x 6 + (18 - 15) x 10, no coupon
        assertEquals("¥ 54.00", text(details, R.id.tv_order_commission));
        assertEquals("¥ 54.00", text(details, R.id.tv_commission_get));
        assertTrue(shown.contains("待发货"));
        assertTrue(shown.contains("发货"));
        // Logistics can only be changed after shipping, so the button is absent while the order
        // waits to ship.
        assertFalse(shown.contains("修改物流"));
    }

    @Test
    public void shippingMovesTheOrderToAwaitingReceiptWhereItsLogisticsCanBeChanged() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        String toShip = String.valueOf(server.lastOrderId(STORE));
        // The 发货 button is on the order row itself, so shipping starts from the list without
        // opening the details.
        tap(find(shownOrders(home), "发货"));
        SendGoodsActivity send = follow(SendGoodsActivity.class);
        send.<EditText>findViewById(R.id.et_company).setText("顺丰速运");
        send.<EditText>findViewById(R.id.et_tracking_no).setText("SF1234567890");
        tap(send, "确认发货");
        assertTrue(send.isFinishing());
        // Once shipped, the order leaves the to-ship list, which is then empty.
        assertEquals(0, count(texts(shownOrders(home)), "单号: "));
        tap(find(home.findViewById(R.id.tab_order_type), "待收货"));
        List<String> waiting = texts(shownOrders(home));
        // The shipped order joins the one already awaiting receipt, making two; it is listed
        // first, so the page's second text is its number.
        assertEquals(2, count(waiting, "单号: "));
        tap(find(shownOrders(home), waiting.get(1)));
        ProviderOrderDetailsActivity details = follow(ProviderOrderDetailsActivity.class);
        assertTrue(startingWith(texts(details), "订单号: ").endsWith(toShip));
        assertTrue(texts(details).contains("待收货"));
        tap(details, "修改物流");
        SendGoodsActivity change = follow(SendGoodsActivity.class);
        // The change screen comes prefilled with the company and tracking number entered when
        // shipping.
        assertEquals("顺丰速运", text(change, R.id.et_company));
        assertEquals("SF1234567890", text(change, R.id.et_tracking_no));
        change.<EditText>findViewById(R.id.et_tracking_no).setText("SF0000000001");
        tap(change, "确认修改");
        assertTrue(change.isFinishing());
        // The details screen stays open beneath the change screen, so tapping it again reopens the
        // change screen and shows the saved number.
        tap(details, "修改物流");
        assertEquals("SF0000000001", follow(SendGoodsActivity.class).<EditText>findViewById(R.id.et_tracking_no)
                .getText().toString());
    }

    @Test
    public void searchFindsTheOrdersWithTheGoods() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        tap(home, "搜索订单");
        SearchProviderOrderActivity search = follow(SearchProviderOrderActivity.class);
        // Only the store's last order contains 燃油宝, and no order contains 柴油机油.
        search(search, "燃油宝");
        List<String> rows = texts(search);
        assertEquals(1, count(rows, "单号: "));
        assertTrue(startingWith(rows, "单号: ").endsWith(String.valueOf(server.lastOrderId(STORE))));
        tap(search, startingWith(rows, "单号: "));
        follow(ProviderOrderDetailsActivity.class);
        // The details open on top of the search, and the second search runs on the same search
        // activity.
        search(search, "柴油机油");
        assertEquals(0, count(texts(search), "单号: "));
    }

    /**
     * The print pages are not served here and there is no print service: what can be seen is the
     * page address each details screen loads to print from.
     */
    @Test
    public void printingLoadsTheOrdersPrintPage() throws Exception {
        ProviderHomeActivity home = stationHome(STATION);
        View orders = shownOrders(home);
        tap(find(orders, startingWith(texts(orders), "单号: ")));
        ProviderOrderDetailsActivity order = follow(ProviderOrderDetailsActivity.class);
        tap(order, "打印订单");
        // The details activity keeps its WebView in the private field mWebView, read by
        // reflection; the shadow records the last URL loaded into it.
        WebView page = ReflectionHelpers.getField(order, "mWebView");
        // The print address is the order page base followed directly by the order id.
        assertEquals(UrlsManager.WEB_PAGE_URL_ORDER + server.lastOrderId(STORE), shadowOf(page).getLastLoadedUrl());
        tap(find(home.findViewById(R.id.tab_navigation), "补货单"));
        // Moving to 补货单 and its 待发货 status reaches the newest replenishment order, whose details
        // are then printed the same way.
        tap(find(home.findViewById(R.id.tab_order_status), "待发货"));
        View waiting = shown(tab(home, PvReplenishmentFragment.class).getChildFragmentManager(), ReplenishmentOrderFragment.class);
        tap(find(waiting, startingWith(texts(waiting), "BH")));
        ReplenishmentDetailsActivity replenishment = follow(ReplenishmentDetailsActivity.class);
        tap(replenishment, "打印补货单");
        page = ReflectionHelpers.getField(replenishment, "mWebView");
        assertEquals(UrlsManager.WEB_PAGE_URL_REPLENISHMENT + server.lastReplenishmentId(301),
                shadowOf(page).getLastLoadedUrl());
    }
}
