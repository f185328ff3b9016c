/*
 * Builds a cart of two lines through the home page's add dialog, then checks the cart tab against
 * the server. It checks the shown totals, a saved amount edit that first fails while the server is
 * down, deleting a ticked line, and checkout of the ticked lines. Line names are read from the
 * cart RecyclerView, and the tab badge from the navigation bar. Changes are confirmed by launching
 * StoreHomeActivity again, which reads the cart back from the server.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.data.netdata.shopcar.CarGoodsBean;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;
import mall.zgtc.com.smp.ui.store.order.PayOrderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J16-J19: the cart tab of an approved store: view, change amounts, delete, select and order. */
@Config(qualifiers = "w360dp-h800dp")
public class ShopCarFragmentTest extends ScreenTest {

    private static final String OIL = "长效机油 5W-30 4L";
    private static final String SYNTHETIC = "全合成机油 0W-20 4L";

    /** Logged in as the approved store, with 4 × OIL (168.00) and 4 × SYNTHETIC (228.00) in the cart. */
    private StoreHomeActivity cartWithTwoLines() throws Exception {
        // storeHome logs in. The wait for the profile line makes sure the login has finished
        // before the goods are used.
        StoreHomeActivity home = storeHome("13800000001");
        waitFor("the profile", () -> texts(home).contains("张店长 13800000001"));
        tap(home, "首页");
        for (int row = 0; row < 2; row++) {
            // Looked up again on each pass because the list may be rebound after the dialog
            // closes.
            RecyclerView goods = home.findViewById(R.id.rv_goods);
            waitFor("goods rows", () -> goods.getChildCount() > 1);
            tap(goods.getChildAt(row).findViewById(R.id.tv_add_car));
            // Confirms the dialog with its default amount of one step, 4.
            tap(find(shown("加入购物车").getWindow().getDecorView(), "加入购物车"));
            String lines = String.valueOf(row + 1);
            // The cart tab at index 1 shows the label and a badge counting the lines. Waiting for
            // 1, then 2, keeps the second add from racing the first.
            waitFor("the cart badge", () -> tab(home, 1).equals(asList("购物车", lines)));
        }
        tap(home, "购物车");
        waitFor("the cart lines", () -> names(home).equals(asList(OIL, SYNTHETIC)));
        return home;
    }

    private static View row(StoreHomeActivity home, int i) {
        return ((RecyclerView) home.findViewById(R.id.rv_shop_car)).getChildAt(i);
    }

    /**
     * Rows without a name view are skipped, so only goods lines are counted.
     */
    private static List<String> names(StoreHomeActivity home) {
        List<String> names = new ArrayList<>();
        RecyclerView lines = home.findViewById(R.id.rv_shop_car);
        for (int i = 0; i < lines.getChildCount(); i++) {
            TextView name = lines.getChildAt(i).findViewById(R.id.tv_goods_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static List<String> tab(StoreHomeActivity home, int i) {
        // The first child of the navigation view holds the tab views; tab i yields its label and,
        // for the cart, the badge.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_navigation)).getChildAt(0);
        return texts(tabs.getChildAt(i));
    }

    @Test
    public void theCartShowsTheServersLinesAndTotal() throws Exception {
        StoreHomeActivity home = cartWithTwoLines();
        assertTrue(texts(row(home, 0)).containsAll(asList("168.00", "x 4")));
        assertTrue(texts(row(home, 1)).containsAll(asList("228.00", "x 4")));
        assertEquals("8", text(home, R.id.tv_amount));
        // 4 × 168.00 + 4 × 228.00 = 672.00 + 912.00 = 1584.00.
        assertEquals(" ¥ 1584.00", text(home, R.id.tv_total_car));
        assertEquals(asList("购物车", "2"), tab(home, 1));
        assertTrue(texts(home).contains("立即下单"));
    }

    @Test
    public void editingAnAmountSavesItOnTheServer() throws Exception {
        StoreHomeActivity home = cartWithTwoLines();
        tap(home, "编辑");
        tap(row(home, 0).findViewById(R.id.iv_add));
        // Plus adds one step: 4 becomes 8.
        assertEquals("8", ((TextView) row(home, 0).findViewById(R.id.tv_et_amount)).getText().toString());
        // the first save fails; 完成 again saves the amount
        server.setDown(true);
        tap(home, "完成");
        // While the server is down, the save fails with the network toast, and the test taps 完成
        // again to retry.
        assertEquals("网络异常,请检查网络", ShadowToast.getTextOfLatestToast());
        server.setDown(false);
        tap(home, "完成");
        // 8 × 168.00 + 4 × 228.00 = 1344.00 + 912.00 = 2256.00, with 12 units in all.
        waitFor("the new total", () -> text(home, R.id.tv_total_car).equals(" ¥ 2256.00"));
        assertEquals("12", text(home, R.id.tv_amount));
        // the app starts again and reads the cart back from the server
        StoreHomeActivity again = launch(StoreHomeActivity.class);
        tap(again, "购物车");
        waitFor("the saved amount", () -> names(again).size() == 2 && texts(row(again, 0)).contains("x 8"));
    }

    @Test
    public void deletingTheTickedLineLeavesTheOther() throws Exception {
        StoreHomeActivity home = cartWithTwoLines();
        tap(home, "编辑");
        // Ticks only the first line, so delete removes the oil and keeps the synthetic.
        tap(row(home, 0).findViewById(R.id.iv_select));
        tap(home, "删除");
        waitFor("the line removed", () -> names(home).equals(asList(SYNTHETIC)));
        // The line that remains holds 4 units.
        assertEquals("4", text(home, R.id.tv_amount));
        assertEquals(asList("购物车", "1"), tab(home, 1));
        StoreHomeActivity again = launch(StoreHomeActivity.class);
        tap(again, "购物车");
        waitFor("the server's cart", () -> names(again).equals(asList(SYNTHETIC)));
    }

    @Test
    public void theTickedLinesGoToCheckoutWithTheirSum() throws Exception {
        StoreHomeActivity home = cartWithTwoLines();
        tap(home, "立即下单");
        // With nothing ticked, ordering is refused with a toast.
        assertEquals("请选择支付的商品", ShadowToast.getTextOfLatestToast());
        tap(row(home, 1).findViewById(R.id.iv_select));
        // Only the second line is ticked: 4 × 228.00 = 912.00.
        assertEquals("912.00", text(home, R.id.tv_money));
        tap(home, "全选");
        assertEquals("1584.00", text(home, R.id.tv_money));
        tap(home, "立即下单");
        PayOrderActivity pay = follow(PayOrderActivity.class);
        List<CarGoodsBean> goods = pay.getIntent().getParcelableArrayListExtra("payGoods");
        assertEquals(2, goods.size());
        // The checkout intent carries both lines and their sum, 1584.00.
        assertEquals(1584.0, pay.getIntent().getDoubleExtra("totalOrder", 0), 0.001);
    }
}
