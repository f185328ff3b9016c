/*
 * Drives the store home screen under Robolectric through the ScreenTest helpers (launch, tap,
 * texts, waitFor, shown, find), against the test server. The lookups go from HomeFragment to the
 * category page at a tab index in its child fragment manager, then to the rows of that page's
 * goods RecyclerView, waiting until the server's rows are bound. The tests check that prices are
 * hidden before login and shown after it, the details sheet with its margin, and the add-to-cart
 * dialog with its rule that the amount is a multiple of the step. Each test that needs prices logs
 * in from the 我的 tab and then returns to 首页.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.goodsfragment.GoodsDetailsFragment;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J12, J14, J15: the store home page: goods by category, goods details, adding to the cart. */
@Config(qualifiers = "w360dp-h800dp")
public class HomeFragmentTest extends ScreenTest {

    private static final String OIL = "长效机油 5W-30 4L";

    /**
     * Logs in as the approved store through the base-class overload. It then waits for the profile
     * line, so the login reply has landed, and switches back to the home tab so later lookups find
     * the goods pages.
     */
    private void logInFromMine(StoreHomeActivity home) throws Exception {
        logInFromMine(home, "13800000001");
        waitFor("the profile", () -> texts(home).contains("张店长 13800000001"));
        tap(home, "首页");
    }

    /**
     * Returns the first fragment of the given type attached to the activity. When none is attached
     * it fails the test with an AssertionError naming the type, rather than returning null.
     */
    private static <T extends Fragment> T fragment(StoreHomeActivity home, Class<T> type) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The goods list of the category at this tab index. */
    private static RecyclerView goods(StoreHomeActivity home, int index) {
        // The index is a position among HomeFragment's child fragments, which the tests use as the
        // tab index. getView is null if that page has not created its view yet, and findViewById
        // would then throw.
        View page = fragment(home, HomeFragment.class).getChildFragmentManager().getFragments().get(index).getView();
        return page.findViewById(R.id.rv_goods);
    }

    /** A goods row once the server's rows are shown. */
    private View goodsRow(StoreHomeActivity home, int index, int row, String shows) throws Exception {
        // The list is read again on each poll because the page can rebind. The row-count check
        // keeps getChildAt from returning null, and matching the text skips rows bound before
        // login: row 0 of page 0 shows ¥ 168.00 only once prices are allowed.
        waitFor("\"" + shows + "\"", () -> goods(home, index).getChildCount() > row
                && texts(goods(home, index).getChildAt(row)).contains(shows));
        return goods(home, index).getChildAt(row);
    }

    @Test
    public void goodsOfTheChosenCategoryShowThePriceTheStateAllows() throws Exception {
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        // The tabs follow the server's categories in this order, so index 1 is the antifreeze page
        // used below.
        assertEquals(asList("机油", "防冻液", "养护用品"), texts(home.findViewById(R.id.tab_goods_type)));
        // Before login the row shows the login prompt in place of the purchase price, next to the
        // retail price.
        assertTrue(texts(goodsRow(home, 1, 0, "长效防冻液 -25℃ 2L")).containsAll(asList("登录后查看价格", "零售价: ¥58.00")));
        logInFromMine(home);
        tap(home, "防冻液");
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_store_home)).getCurrentItem());
        assertTrue(texts(goodsRow(home, 1, 1, "¥ 62.00")).contains("长效防冻液 -40℃ 4L"));
        // The oil item belongs to category 0, so its absence shows that page 1 lists only its own
        // category.
        assertFalse(texts(goods(home, 1)).contains(OIL));
        tap(home.findViewById(R.id.iv_close));
        assertEquals(View.GONE, home.findViewById(R.id.ll_join_us).getVisibility());
    }

    @Test
    public void goodsDetailsShowThePurchasePriceAndMargin() throws Exception {
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        logInFromMine(home);
        goodsRow(home, 0, 0, "¥ 168.00").performClick();
        FragmentManager sheets = fragment(home, HomeFragment.class).getChildFragmentManager();
        // the user leaves the app as the sheet opens, before its details come, and comes back
        while (sheets.findFragmentByTag("101") == null || !sheets.findFragmentByTag("101").isResumed()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        GoodsDetailsFragment sheet = (GoodsDetailsFragment) sheets.findFragmentByTag("101");
        View details = sheet.getDialog().getWindow().getDecorView();
        // The margin is (238.00 - 168.00) / 238.00 = 29.41%.
        waitFor("the details", () -> texts(details).containsAll(
                asList(OIL, "4桶/件", "168.00", "¥238.00  毛利率(29.41% )")));
        tap(details.findViewById(R.id.rl_shop_car));
        // The cart button inside the sheet removes the sheet and shows the cart tab.
        assertFalse(sheet.isAdded());
        assertFalse(fragment(home, ShopCarFragment.class).isHidden());
    }

    @Test
    public void addingGoodsPutsTheChosenAmountInTheCart() throws Exception {
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        logInFromMine(home);
        tap(goodsRow(home, 0, 0, "¥ 168.00").findViewById(R.id.tv_add_car));
        View add = shown("加入购物车").getWindow().getDecorView();
        assertTrue(texts(add).containsAll(asList(OIL, "¥ 168.00", "4桶/件")));
        // One tap of plus raises the amount from the default single step of 4 to 8, which the cart
        // line later shows as "x 8".
        tap(add.findViewById(R.id.iv_add));
        tap(find(add, "加入购物车"));
        waitFor("the toast", () -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        tap(home, "购物车");
        RecyclerView cart = home.findViewById(R.id.rv_shop_car);
        waitFor("the cart line", () -> texts(cart).containsAll(asList(OIL, "x 8")));
    }

    @Test
    public void anAmountOffTheMultipleIsNotAdded() throws Exception {
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        logInFromMine(home);
        tap(goodsRow(home, 0, 0, "¥ 168.00").findViewById(R.id.tv_add_car));
        Dialog add = shown("加入购物车");
        EditText amount = add.findViewById(R.id.et_amount);
        // 6 is not a multiple of the step 4, so confirm refuses with a toast and the dialog stays
        // open.
        amount.setText("6");
        tap(find(add.getWindow().getDecorView(), "加入购物车"));
        assertEquals("购买数量必须是4的倍数", ShadowToast.getTextOfLatestToast());
        // Minus from 6 lands on 4, the nearest step below.
        tap(add.findViewById(R.id.iv_sub));
        assertEquals("4", amount.getText().toString());
        // a cleared amount: confirm asks for one, and plus or minus starts again at one step
        amount.setText("");
        tap(find(add.getWindow().getDecorView(), "加入购物车"));
        assertEquals("购买数量需大于0", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.iv_add));
        assertEquals("4", amount.getText().toString());
        amount.setText("");
        tap(add.findViewById(R.id.iv_sub));
        assertEquals("4", amount.getText().toString());
        // No add succeeded, so the dialog is still showing and the cart has no oil line.
        assertTrue(add.isShowing());
        tap(home, "购物车");
        assertFalse(texts(home.findViewById(R.id.rv_shop_car)).contains(OIL));
    }
}
