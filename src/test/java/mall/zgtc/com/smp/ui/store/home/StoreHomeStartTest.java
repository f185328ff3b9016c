/*
 * Checks what the store home does by itself at launch: badges on the cart and order tabs taken
 * from the server, and the update offer with its download and installer hand-off. The screen size
 * is fixed by the qualifiers so the layout is stable. The update tests publish versions on the
 * server before launching, and each launch checks again.
 */
package mall.zgtc.com.smp.ui.store.home;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J2, J3: what the store home does by itself: the cart and order badges, the update offer. */
@Config(qualifiers = "w360dp-h800dp")
public class StoreHomeStartTest extends ScreenTest {

    /**
     * Returns the texts of tab i, where the tab bar's first child holds the tabs. A tab with a
     * badge gives two texts, such as "订单" and "1"; a tab without one gives only its title.
     */
    private static List<String> tab(StoreHomeActivity home, int i) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_navigation)).getChildAt(0);
        return texts(tabs.getChildAt(i));
    }

    @Test
    public void theBadgesCountTheServersCartLinesAndWaitingOrders() throws Exception {
        StoreHomeActivity home = storeHome("13800000001");
        // one seed order waits for receipt; the cart is empty
        waitFor("the order badge", () -> tab(home, 3).equals(asList("订单", "1")));
        assertEquals(asList("购物车"), tab(home, 1));
        tap(home, "首页");
        // Adds row 0 and then row 1; after each add, the cart badge should equal the number of
        // lines, "1" and then "2".
        for (int row = 0; row < 2; row++) {
            RecyclerView goods = home.findViewById(R.id.rv_goods);
            // The list is fetched again on each pass, since adding to the cart may redraw it.
            waitFor("goods rows", () -> goods.getChildCount() > 1);
            tap(goods.getChildAt(row).findViewById(R.id.tv_add_car));
            tap(find(shown("加入购物车").getWindow().getDecorView(), "加入购物车"));
            // Computed outside the lambda, because the loop variable cannot be captured.
            String lines = String.valueOf(row + 1);
            waitFor("the cart badge", () -> tab(home, 1).equals(asList("购物车", lines)));
        }
        // A fresh launch reads both counts from the server again.
        StoreHomeActivity again = launch(StoreHomeActivity.class);
        waitFor("the badges", () -> tab(again, 1).equals(asList("购物车", "2"))
                && tab(again, 3).equals(asList("订单", "1")));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "the 1.0.4 package".getBytes(UTF_8);
        server.putObject("apk/smp-1.0.4.apk", apk);
        // The fourth argument is 0 here, and the forced case below uses 1.
        server.publishVersion(5, "1.0.4", "修复下单问题", 0, "apk/smp-1.0.4.apk");
        launch(StoreHomeActivity.class);
        waitFor("the update offer", () -> shown("发现新版本") != null);
        Dialog offer = shown("发现新版本");
        assertTrue(texts(offer.getWindow().getDecorView()).containsAll(asList("1.0.4", "修复下单问题")));
        tap(find(offer.getWindow().getDecorView(), "立即更新"));
        // A one-slot array lets the lambda store the intent it polls for.
        Intent[] install = new Intent[1];
        waitFor("the installer", () ->
                (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("mall.zgtc.com.smp.fileprovider", install[0].getData().getAuthority());
        // The URI's last segment names the downloaded file in the external storage root, and its
        // bytes must equal the published package.
        File file = new File(Environment.getExternalStorageDirectory(), install[0].getData().getLastPathSegment());
        assertTrue(file.getName().startsWith("安心无忧"));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertFalse(offer.isShowing());
    }

    @Test
    public void aDismissedUpdateWaitsButAForcedOneCannotBeDismissed() throws Exception {
        server.publishVersion(5, "1.0.4", "修复下单问题", 0, "apk/smp-1.0.4.apk");
        launch(StoreHomeActivity.class);
        waitFor("the update offer", () -> shown("发现新版本") != null);
        tap(shown("发现新版本").findViewById(R.id.iv_cancel));
        assertNull(shown("发现新版本"));
        // A second launch with the same version waits until the goods load and shows no offer.
        StoreHomeActivity second = launch(StoreHomeActivity.class);
        waitFor("the goods", () -> ((RecyclerView) second.findViewById(R.id.rv_goods)).getChildCount() > 0);
        settle();
        assertNull(shown("发现新版本"));
        server.publishVersion(6, "1.0.5", "必须更新", 1, "apk/smp-1.0.5.apk");
        launch(StoreHomeActivity.class);
        waitFor("the forced offer", () -> shown("必须更新") != null);
        // The forced offer is found under the same title as an ordinary one, but its close button
        // is hidden and back does not dismiss it.
        Dialog forced = shown("发现新版本");
        assertEquals(View.GONE, forced.findViewById(R.id.iv_cancel).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }
}
