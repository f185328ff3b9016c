/*
 * Opens the 订单 tab as the approved store and reads each order page by the status in its "from"
 * argument, with -1 for all. The tall screen qualifier lays out every row, so texts sees all of
 * them; the refresh test overrides it with a short screen so that paging needs a scroll.
 * placeSevenOrders calls the API directly to raise the store's 4 orders to 11, which puts the
 * oldest on a second page of 10. ordersTab sets the shared home field, so it must run before any
 * step that uses home.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Collections;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.request.CreateOrderParams;
import mall.zgtc.com.smp.data.request.SubGoodsParams;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;
import mall.zgtc.com.smp.ui.store.order.SearchOrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * J26-J27: the store's orders by status on the 订单 tab, and the order search. The screen is tall
 * enough to lay out every order row at once.
 */
@Config(qualifiers = "h2000dp")
public class OrderFragmentTest extends ScreenTest {

    /**
     * Null until ordersTab runs, and replaced on each call.
     */
    private StoreHomeActivity home;

    private OrderFragment ordersTab() throws Exception {
        home = storeHome("13800000001");
        tap(home, "订单");
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OrderFragment) {
                return (OrderFragment) tab;
            }
        }
        throw new AssertionError("no order tab");
    }

    /** The page that lists this status (-1 = all). */
    private static View pageView(OrderFragment tab, int status) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            // Every child page is expected to carry arguments; a page without them would throw a
            // NullPointerException here.
            if (page.getArguments().getInt("from") == status) {
                return page.getView();
            }
        }
        throw new AssertionError("no page for status " + status);
    }

    /** The rows' texts of the page that lists this status (-1 = all). */
    private static List<String> page(OrderFragment tab, int status) {
        return texts(pageView(tab, status).findViewById(R.id.rv_store_order));
    }

    /**
     * Seven more orders of the store's 4, placed as the checkout places them: 11, so a list in
     * pages of 10 has the oldest on page 2.
     */
    private void placeSevenOrders() {
        // Builds one order of 4 units of goods 101 for the logged-in store; 4 is one step of that
        // goods.
        CreateOrderParams order = new CreateOrderParams();
        order.setStoreId(SPManger.getStoreId());
        SubGoodsParams oil = new SubGoodsParams();
        oil.setGoodsId(101);
        oil.setBuyAmount(4);
        order.setItems(Collections.singletonList(oil));
        for (int i = 0; i < 7; i++) {
            // Errors are dropped by the empty callback, so a failed create shows only as a missing
            // row later. settle lets all seven complete before the method returns.
            ApiModule.getApiManager().createOrder(order).subscribe(id -> { }, e -> { });
        }
        settle();
    }

    @Test
    public void theOrderTabListsTheStoresOrdersByStatus() throws Exception {
        OrderFragment tab = ordersTab();
        List<String> all = page(tab, -1);
        // The store's 4 orders are one to ship, one to receive and two completed.
        assertEquals(1, Collections.frequency(all, "待发货"));
        assertEquals(1, Collections.frequency(all, "待收货"));
        assertEquals(2, Collections.frequency(all, "已完成"));
        tap(home, "待收货");
        // The 待收货 tab is pager position 3, and its page is the one whose from argument is 3.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_fragment)).getCurrentItem());
        List<String> toReceive = page(tab, 3);
        assertEquals(1, Collections.frequency(toReceive, "待收货"));
        assertTrue(toReceive.contains("长效防冻液 -40℃ 4L"));
        assertTrue(toReceive.contains("确认收货"));
        assertFalse(toReceive.contains("已完成"));
    }

    /** On a short screen the next page loads only once the list is scrolled to its end. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aFailedRefreshEmptiesTheListAndAFailedNextPageComesOnRetry() throws Exception {
        OrderFragment tab = ordersTab();
        RecyclerView rows = pageView(tab, -1).findViewById(R.id.rv_store_order);
        server.setDown(true);
        pullToRefresh(pageView(tab, -1).findViewById(R.id.swipe));
        // A failed refresh leaves only the empty placeholder, not the rows shown before.
        assertEquals(Collections.singletonList("暂无数据"), texts(rows));
        server.setDown(false);
        placeSevenOrders();
        // With 11 orders, the refresh loads the first page of 10, and the helper then makes page 2
        // fail once before loading it on retry.
        pullToRefresh(pageView(tab, -1).findViewById(R.id.swipe));
        failThenRetryNextPage(rows);
        assertTrue(texts(rows).contains("玻璃水 -15℃ 2L"));
    }

    @Test
    public void searchingOrdersByGoodsName() throws Exception {
        ordersTab();
        tap(home, "搜索订单");
        SearchOrderActivity search = follow(SearchOrderActivity.class);
        search(search, "防冻液");
        RecyclerView rows = search.findViewById(R.id.rv_order);
        List<String> found = texts(rows);
        // Counts order headers rather than goods lines: 2 orders match, and each shows its own
        // antifreeze item.
        assertEquals(2, found.stream().filter(t -> t.startsWith("订单号: ")).count());
        assertTrue(found.contains("长效防冻液 -25℃ 2L"));
        assertTrue(found.contains("长效防冻液 -40℃ 4L"));
        assertFalse(found.contains("刹车油 DOT4 1L"));
    }

    @Test
    public void aFailedSecondPageOfTheSearchLoadsOnRetry() throws Exception {
        ordersTab();
        placeSevenOrders();
        tap(home, "搜索订单");
        SearchOrderActivity search = follow(SearchOrderActivity.class);
        // The keyword is part of the store's name, so all 11 orders match and the results span two
        // pages.
        search(search, "东城");
        RecyclerView rows = search.findViewById(R.id.rv_order);
        failThenRetryNextPage(rows);
        // the oldest order, the only one on page 2
        assertTrue(texts(rows).contains("长效防冻液 -25℃ 2L"));
    }
}
