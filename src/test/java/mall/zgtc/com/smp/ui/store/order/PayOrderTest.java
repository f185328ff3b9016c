/*
 * Robolectric tests that drive the store app from the goods list through the cart to checkout and
 * on to payment, against the test server that ScreenTest holds. Each test begins with
 * orderFromCart or checkout. These log in with the fixed STORE mobile, add the first goods row to
 * the cart through its add dialog, select all and order. The home field keeps that home screen, so
 * a test can later read the cart after paying. Several tests take the server down around one tap,
 * then bring it back, to prove that a failed request leaves the screen usable.
 */
package mall.zgtc.com.smp.ui.store.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.PaidAlipay;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J20-J25: the checkout page, its coupon, store and station choices, placing and paying the order. */
public class PayOrderTest extends ScreenTest {

    /**
     * The login mobile; storeIdOf and lastOrderId on the server also take it to find this
     * account's store and orders.
     */
    private static final String STORE = "13800000001";

    /**
     * Set by orderFromCart and read after payment to check that the cart page reloaded empty.
     */
    private StoreHomeActivity home;

    /** Logs in, puts the first goods (长效机油, 4 × ¥168) in the cart and checks out. */
    private PayOrderActivity checkout() throws Exception {
        orderFromCart();
        return follow(PayOrderActivity.class);
    }

    /** Logs in, puts the first goods in the cart and taps 立即下单. */
    private void orderFromCart() throws Exception {
        home = storeHome(STORE);
        tap(home, "首页");
        // The goods list fills in later, so the test waits for rv_goods to have a child. Tapping
        // earlier would reach getChildAt(0) on an empty list and fail on a null view.
        waitFor("goods rows", () -> {
            RecyclerView list = home.findViewById(R.id.rv_goods);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        tap(goods.getChildAt(0).findViewById(R.id.iv_add_car));
        // The add button opens a dialog, and 加入购物车 inside that dialog adds the cart line.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入购物车"));
        tap(home, "购物车");
        tap(home, "全选");
        tap(home, "立即下单");
    }

    /** The list row that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Only the children attached now are searched, so a row scrolled out of view is not found
        // and the lookup ends in AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Lets assertions read a dialog's texts through its decor view, the same way they read an
     * activity's texts.
     */
    private static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void checkoutShowsTheCartGoodsAndTakesTheBiggestCoupon() throws Exception {
        PayOrderActivity pay = checkout();
        List<String> shown = texts(pay);
        assertTrue(shown.contains("张店长 " + STORE));
        assertTrue(shown.contains("北京市北京市东城区东直门内大街 8 号"));
        assertTrue(shown.contains("东城服务站"));
        // 4 × 168.00 = 672.00: the 9.5折 coupon (from 500) takes 33.60, more than ¥20 or ¥10
        assertTrue(shown.contains("- ¥ 33.60"));
        // The subtotal is 672.00 − 33.60 = 638.40.
        assertTrue(shown.contains("共4件商品，小计 ¥ 638.40"));
    }

    @Test
    public void choosingAnotherCouponRecomputesTheTotal() throws Exception {
        PayOrderActivity pay = checkout();
        // Tapping the discount line opens the coupon choice screen.
        tap(pay, "- ¥ 33.60");
        SelectCouponActivity coupons = follow(SelectCouponActivity.class);
        assertFalse(texts(coupons).contains("不可用优惠券"));
        // 新店礼券 is worth ¥20, so the total becomes 672.00 − 20.00 = 652.00 once the result is
        // handed back.
        tap(find(row(coupons.findViewById(R.id.rv_select_coupon), "新店礼券"), "使用"));
        returnResult(pay, coupons);
        assertTrue(texts(pay).contains("- ¥ 20.00"));
        assertTrue(texts(pay).contains("共4件商品，小计 ¥ 652.00"));
    }

    @Test
    public void settingTheDefaultStoreChangesTheAppsStore() throws Exception {
        PayOrderActivity pay = checkout();
        tap(pay, "北京市北京市东城区东直门内大街 8 号");
        SelectStoreActivity stores = follow(SelectStoreActivity.class);
        RecyclerView list = stores.findViewById(R.id.rv_store);
        // The current default store is marked both by its selected icon and by its 默认门店 label.
        assertTrue(row(list, "安心汽修(东城店)").findViewById(R.id.iv_select).isSelected());
        assertTrue(texts(row(list, "安心汽修(东城店)")).contains("默认门店"));
        // a failed try leaves the row unmarked
        server.setDown(true);
        tap(row(list, "安心汽修(朝阳店)").findViewById(R.id.iv_set_default));
        server.setDown(false);
        // This is checked after the server is back up, so it tests the state the failed tap left
        // behind.
        assertFalse(row(list, "安心汽修(朝阳店)").findViewById(R.id.iv_set_default).isSelected());
        tap(row(list, "安心汽修(朝阳店)").findViewById(R.id.iv_set_default));
        // The new default must reach both the server and SPManger, the app's saved store id.
        assertEquals(503L, server.storeIdOf(STORE));
        assertEquals(503L, SPManger.getStoreId());
        assertTrue(texts(row(list, "安心汽修(朝阳店)")).contains("默认门店"));
        assertTrue(texts(row(list, "安心汽修(东城店)")).contains("设为默认"));
    }

    @Test
    public void payingBeforeTheCheckoutCouldLoadLoadsItFirst() throws Exception {
        orderFromCart();
        // The server is down while the checkout screen opens, so its first load fails.
        server.setDown(true);
        PayOrderActivity pay = follow(PayOrderActivity.class);
        server.setDown(false);
        long before = server.lastOrderId(STORE);
        // 立即支付 must load the checkout first: the station name appears, and lastOrderId staying the
        // same shows that no order was placed.
        tap(pay, "立即支付");
        assertTrue(texts(pay).contains("东城服务站"));
        assertEquals(before, server.lastOrderId(STORE));
    }

    @Test
    public void bindingAStationToAStoreThatHasNone() throws Exception {
        PayOrderActivity pay = checkout();
        tap(pay, "北京市北京市东城区东直门内大街 8 号");
        SelectStoreActivity stores = follow(SelectStoreActivity.class);
        // Choosing 朝阳店, a store with no station bound, replaces the address and clears the station
        // name.
        tap(row(stores.findViewById(R.id.rv_store), "安心汽修(朝阳店)"));
        returnResult(pay, stores);
        assertTrue(texts(pay).contains("北京市北京市朝阳区朝阳路 66 号"));
        assertFalse(texts(pay).contains("东城服务站"));

        tap(pay, "立即支付");
        Dialog ask = ShadowDialog.getLatestDialog();
        // Paying without a station asks for one first, and 确定 leads to the binding screen for the
        // store's district.
        assertTrue(texts(ask).contains("请选择一个服务站"));
        tap(find(ask.getWindow().getDecorView(), "确定"));
        BindServiceActivity bind = follow(BindServiceActivity.class);
        assertTrue(texts(bind).contains("朝阳区"));
        // tv_provider opens a station picker, and 确定 takes its current choice, 朝阳服务站.
        tap(bind.findViewById(R.id.tv_provider));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(texts(bind).contains("朝阳服务站"));
        tap(bind, "绑定");
        returnResult(pay, bind);
        assertTrue(texts(pay).contains("朝阳服务站"));
        // the server now takes the order (paid by WeChat, which has no app here to answer)
        long before = server.lastOrderId(STORE);
        tap(pay, "立即支付");
        assertTrue(server.lastOrderId(STORE) != before);
    }

    @Test
    public void payingWithAlipayThatAnswersUnpaidLeavesTheOrderToPay() throws Exception {
        PayOrderActivity pay = checkout();
        long before = server.lastOrderId(STORE);
        tap(pay, "支付宝支付");
        tap(pay, "立即支付");
        // Alipay here answers unpaid, so the result screen offers 重试. The order still exists, and
        // its id reaches the screen as the orderId extra.
        OrderPayResultActivity result = follow(OrderPayResultActivity.class);
        assertTrue(texts(result).contains("支付失败"));
        assertTrue(texts(result).contains("重试"));
        long orderId = server.lastOrderId(STORE);
        assertTrue(orderId != before);
        assertEquals(orderId, result.getIntent().getLongExtra("orderId", 0));
        // the ordered goods left the cart, and the cart reloaded
        assertTrue(texts(home).contains("购物车还是空的"));
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidOrderShowsItsAmountAndOpensTheOrder() throws Exception {
        // Under the PaidAlipay shadow of com.alipay.sdk.app, the result screen reports 支付成功 with
        // the 638.40 total.
        PayOrderActivity pay = checkout();
        tap(pay, "支付宝支付");
        tap(pay, "立即支付");
        OrderPayResultActivity result = follow(OrderPayResultActivity.class);
        assertTrue(texts(result).contains("支付成功"));
        assertTrue(texts(result).contains("¥ 638.40"));
        // The server is told of the payment separately, so the order details opened next show 待发货.
        server.markOrderPaid(server.lastOrderId(STORE));
        tap(result, "查看订单");
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        assertTrue(texts(details).contains("待发货"));
        assertTrue(texts(details).contains("¥ 638.40"));
    }

    @Test
    public void goodsTakenOffTheShelfStopsTheOrder() throws Exception {
        PayOrderActivity pay = checkout();
        long before = server.lastOrderId(STORE);
        // Goods 101 is taken off the shelf after checkout, so placing the order fails with that
        // goods' name in the tip.
        server.takeGoodsOffShelf(101);
        tap(pay, "立即支付");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip).contains("商品\"长效机油 5W-30 4L\"已下架,请重新选择"));
        tap(find(tip.getWindow().getDecorView(), "确定"));
        // Confirming the tip closes checkout, and the unchanged lastOrderId shows that no order
        // was created.
        assertTrue(pay.isFinishing());
        assertEquals(before, server.lastOrderId(STORE));
    }
}
