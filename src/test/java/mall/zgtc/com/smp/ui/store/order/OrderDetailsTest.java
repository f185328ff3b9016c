/*
 * Covers the order details screen reached two ways: from a status page of the order tab for seeded
 * orders, or from a fresh order whose Alipay payment fails. The Alipay shadow applies to the whole
 * class. Its static paid flag decides whether payV2 succeeds, and logInFromHome resets it to
 * false, so each test starts unpaid. The tests cancel, delete, confirm receipt, pay again and
 * track, then check both the screen and the server.
 */
package mall.zgtc.com.smp.ui.store.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.fragment.store.OrderFragment;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J28-J33: an order's details, and cancelling, deleting, receiving, paying and tracking it. */
@Config(shadows = OrderDetailsTest.Alipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class OrderDetailsTest extends ScreenTest {

    /**
     * The seeded store account, with orders waiting for shipment and for receipt.
     */
    private static final String STORE = "13800000001";

    private StoreHomeActivity home;

    /** Alipay, answering unpaid (as the stand-in does) until the user pays. */
    @Implements(PayTask.class)
    public static class Alipay {
        /**
         * Static because Robolectric creates the shadow instance itself; the tests set the flag
         * directly.
         */
        static boolean paid;

        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            // The status depends only on paid, so a test sets it before the tap that pays.
            result.put("resultStatus", paid ? "9000" : "6001");
            result.put("result", "");
            result.put("memo", "");
            return result;
        }
    }

    private void logInFromHome() throws Exception {
        // Resets the flag, so a true value from an earlier test does not carry over.
        Alipay.paid = false;
        home = storeHome(STORE);
    }

    /** Opens the details from the order tab's page of this status (2 待发货, 3 待收货). */
    private OrderDetailsActivity detailsOfOrder(int status, String title) throws Exception {
        logInFromHome();
        tap(home, "订单");
        // Opens the status page first, so that its list exists before the row is looked up.
        tap(home, title);
        tap(row(ordersOfStatus(status), title));
        return follow(OrderDetailsActivity.class);
    }

    /**
     * Returns the list of the order tab's child page whose "from" argument equals status, such as
     * 3 for 待收货. It throws if no page matches.
     */
    private RecyclerView ordersOfStatus(int status) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof OrderFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("from") == status) {
                        return page.getView().findViewById(R.id.rv_store_order);
                    }
                }
            }
        }
        throw new AssertionError("no order list");
    }

    /**
     * Orders the first goods (长效机油, 4 × ¥168, ¥638.40 after the best coupon) with Alipay,
     * which does not pay, and opens the order from the failure page's 重试.
     */
    private OrderDetailsActivity unpaidOrder() throws Exception {
        logInFromHome();
        tap(home, "首页");
        waitFor("goods rows", () -> {
            RecyclerView list = home.findViewById(R.id.rv_goods);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView goods = home.findViewById(R.id.rv_goods);
        tap(goods.getChildAt(0).findViewById(R.id.iv_add_car));
        // The add-to-cart dialog is the latest shown dialog.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入购物车"));
        tap(home, "购物车");
        tap(home, "全选");
        tap(home, "立即下单");
        PayOrderActivity pay = follow(PayOrderActivity.class);
        tap(pay, "支付宝支付");
        tap(pay, "立即支付");
        // Since payment is refused, the result page offers 重试, which opens the new order's
        // details.
        tap(follow(OrderPayResultActivity.class), "重试");
        return follow(OrderDetailsActivity.class);
    }

    /**
     * Returns the first row showing text, or fails.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the entry of the popup that iv_more opened. */
    private void tapInPopup(String text) {
        // The entry is searched for in the most recently shown popup.
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text));
    }

    @Test
    public void detailsShowTheOrdersGoodsAndMoney() throws Exception {
        OrderDetailsActivity details = detailsOfOrder(2, "待发货");
        List<String> shown = texts(details);
        assertTrue(shown.contains("待发货"));
        assertTrue(shown.contains("刹车油 DOT4 1L"));
        assertTrue(shown.contains("燃油宝 300ml"));
        // 6 × 28.00 + 10 × 18.00, no coupon
        assertEquals(2, shown.stream().filter("¥ 348.00"::equals).count());
        assertTrue(shown.contains("¥ 0.00"));
        assertTrue(shown.contains("安心汽修(东城店)"));
        assertTrue(shown.contains("东城服务站"));
        // An order waiting for shipment is already paid, so there is no pay button.
        assertFalse(shown.contains("去支付"));
    }

    @Test
    public void cancellingAnUnpaidOrder() throws Exception {
        OrderDetailsActivity details = unpaidOrder();
        assertTrue(texts(details).contains("待支付"));
        String countdown = text(details, R.id.tv_tips);
        // A just-created order's countdown begins with "剩余支付时间 23:".
        assertTrue(countdown, countdown.startsWith("剩余支付时间 23:"));
        tap(details.findViewById(R.id.iv_more));
        tapInPopup("取消订单");
        assertTrue(texts(details).contains("已取消"));
        assertFalse(texts(details).contains("去支付"));
    }

    @Test
    public void deletingACancelledOrder() throws Exception {
        OrderDetailsActivity details = unpaidOrder();
        // The id is taken before deleting; afterwards the server's last order for the store must
        // differ.
        long orderId = server.lastOrderId(STORE);
        tap(details.findViewById(R.id.iv_more));
        tapInPopup("取消订单");
        tap(details.findViewById(R.id.iv_more));
        tapInPopup("删除订单");
        // Deleting asks for confirmation first and then reports success in a second dialog;
        // confirming that closes the details.
        assertTrue(texts(dialog()).contains("确定删除订单？删除后已使用的优惠券不再返还"));
        tap(find(dialog(), "确定"));
        assertTrue(texts(dialog()).contains("删除订单成功"));
        tap(find(dialog(), "确定"));
        assertTrue(details.isFinishing());
        assertTrue(server.lastOrderId(STORE) != orderId);
    }

    @Test
    public void confirmingReceipt() throws Exception {
        OrderDetailsActivity details = detailsOfOrder(3, "待收货");
        tap(details, "确认收货");
        assertTrue(texts(dialog()).contains("确认收货成功"));
        tap(find(dialog(), "确定"));
        assertTrue(texts(details).contains("已完成"));
        assertFalse(texts(details).contains("确认收货"));
    }

    @Test
    public void payingAnUnpaidOrderAgain() throws Exception {
        OrderDetailsActivity details = unpaidOrder();
        long orderId = server.lastOrderId(STORE);
        // Set before 去支付, so this payment succeeds.
        Alipay.paid = true;
        tap(details, "去支付");
        View sheet = dialog();
        // 4 × 168.00 is 672.00; the best coupon takes 33.60 off, leaving 638.40.
        assertTrue(texts(sheet).contains("638.40"));
        tap(sheet.findViewById(R.id.tv_pay_way));
        tap(sheet.findViewById(R.id.ll_ali_pay));
        assertTrue(texts(sheet).contains("支付宝支付"));
        tap(sheet.findViewById(R.id.tv_pay));
        OrderPayResultActivity result = follow(OrderPayResultActivity.class);
        assertTrue(texts(result).contains("支付成功"));
        assertTrue(texts(result).contains("¥ 638.40"));
        // The result is for the same order that was created unpaid.
        assertEquals(orderId, result.getIntent().getLongExtra("orderId", 0));
    }

    @Test
    public void trackingAShippedOrder() throws Exception {
        OrderDetailsActivity details = detailsOfOrder(3, "待收货");
        tap(details, "查看物流");
        LogisticsInformationActivity logistics = follow(LogisticsInformationActivity.class);
        assertTrue(texts(logistics).contains("顺丰速运"));
        String trackingNo = text(logistics, R.id.tv_order_no);
        // The tracking number begins with SF.
        assertTrue(trackingNo.startsWith("SF"));
        tap(logistics, "复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        // 复制 puts the number shown on the clipboard.
        assertEquals(trackingNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
