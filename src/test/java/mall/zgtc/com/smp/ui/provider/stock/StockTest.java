/*
 * Robolectric tests for searching the station's virtual stock and for choosing a station level and
 * paying its bond. stockTab() logs in and opens 虚拟库存, levels() opens the level screen from there,
 * and pay() confirms the bond order, picks a pay way on the latest dialog and presses pay. Tests
 * that expect success run with the PaidAlipay shadow and the Alipay package instrumented, then
 * tell the server the bond was paid; without the shadow the Alipay payment fails and nothing
 * changes.
 */
package mall.zgtc.com.smp.ui.provider.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.PaidAlipay;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.fragment.provider.PvVirtualInventoryFragment;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J63, J64, J10 at level 0: searching the stock; choosing a station level and paying its bond. */
@Config(qualifiers = "w360dp-h1280dp")
public class StockTest extends ScreenTest {

    private static final String STATION = "13800000002";

    private ProviderHomeActivity stockTab() throws Exception {
        logIn(STATION);
        ProviderHomeActivity home = follow(ProviderHomeActivity.class);
        tap(find(home.findViewById(R.id.tab_navigation), "虚拟库存"));
        return home;
    }

    private UpServiceLevelActivity levels() throws Exception {
        tap(stockTab(), "升级规模");
        return follow(UpServiceLevelActivity.class);
    }

    /** Confirms the bond order and pays for it with the chosen way on the pay sheet. */
    private void pay(UpServiceLevelActivity levels, String way) {
        // The sheet exists only after this tap, which is why getLatestDialog is read next;
        // tv_pay_way opens the list of ways held in ll_pay_way.
        tap(levels, "在线支付保证金");
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.tv_pay_way));
        tap(find(sheet.findViewById(R.id.ll_pay_way), way));
        tap(sheet.findViewById(R.id.tv_pay));
    }

    @Test
    public void searchShowsTheStockOfTheMatchingGoods() throws Exception {
        tap(stockTab(), "搜索库存商品");
        SearchStockActivity search = follow(SearchStockActivity.class);
        search(search, "机油");
        // Only the goods list is read, so the text typed in the search box is not counted.
        List<String> rows = texts(search.findViewById(R.id.rv_goods));
        assertTrue(rows.contains("长效机油 5W-30 4L"));
        assertTrue(rows.contains("全合成机油 0W-20 4L"));
        // Antifreeze goods do not contain 机油, so the search leaves them out.
        assertFalse(rows.contains("长效防冻液 -25℃ 2L"));
        tap(search, "取消");
        assertTrue(search.isFinishing());
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void upgradingPaysTheBondDifferenceAndRaisesTheStockLimit() throws Exception {
        logIn(STATION);
        ProviderHomeActivity home = follow(ProviderHomeActivity.class);
        tap(find(home.findViewById(R.id.tab_navigation), "我的"));
        tap(home, "升级");
        UpServiceLevelActivity levels = follow(UpServiceLevelActivity.class);
        View offered = levels.findViewById(R.id.rv_service_level);
        assertTrue(texts(levels).contains("保证金: ¥ 5000.00"));
        assertTrue(texts(levels).contains("库存货物价值: ¥ 10000.00"));
        // The station is already 微型服务站, so that level is not among the choices.
        assertFalse(texts(offered).contains("微型服务站"));
        tap(find(offered, "中型服务站"));
        // a middle station's bond is 20000, of which the small one has paid 5000
        assertEquals("15000.00", text(levels, R.id.tv_money));
        pay(levels, "支付宝支付");
        UpServiceResultActivity result = follow(UpServiceResultActivity.class);
        assertTrue(texts(result).contains("升级成功"));
        // Alipay's payment notice reaches the server
        server.markBondPaid(server.lastBondOrderId(301));
        tap(result, "查看虚拟库存");
        assertTrue(result.isFinishing());
        // the home comes back to the front and opens the stock tab
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        settle();
        Fragment stock = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment of the stock class found in the home's manager.
            stock = f instanceof PvVirtualInventoryFragment ? f : stock;
        }
        assertFalse(stock.isHidden());
        // 40000 is twice the middle bond of 20000, the same doubling as 10000 for a 5000 bond.
        assertTrue(texts(stock.getView()).contains("最大库存: ¥40000.00"));
        tap(find(home.findViewById(R.id.tab_navigation), "我的"));
        assertTrue(texts(home).contains("中型服务站"));
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void switchingToAStationWithNoLevelYetOpensTheFirstChoice() throws Exception {
        logIn("13800000004");
        follow(ProviderHomeActivity.class);
        // The store home is launched directly so the switch to the station identity starts from
        // it.
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        tap(home, "我的");
        tap(home, "切换为服务站身份");
        UpServiceLevelActivity levels = follow(UpServiceLevelActivity.class);
        // started as a stack, the top first: the provider home lies beneath
        assertEquals(ProviderHomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(levels).contains("恭喜您成功加盟安心无忧城市服务站"));
        tap(find(levels.findViewById(R.id.rv_service_level), "微型服务站"));
        // With no level yet, the first level's whole bond is due.
        assertEquals("5000.00", text(levels, R.id.tv_money));
        pay(levels, "支付宝支付");
        // A first choice ends in 选择成功, not the 升级成功 of an upgrade.
        assertTrue(texts(follow(UpServiceResultActivity.class)).contains("选择成功"));
    }

    @Test
    public void anUnpaidBondChangesNothingAndABigBondIsACall() throws Exception {
        UpServiceLevelActivity levels = levels();
        pay(levels, "支付宝支付");
        // Without the PaidAlipay shadow the Alipay payment fails with a toast, and no dialog stays
        // open.
        waitFor("the payment to fail", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog());
        // WeChat pay neither finishes the level screen nor starts any activity here.
        pay(levels, "微信支付");
        settle();
        assertFalse(levels.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The largest level is not paid online: 联系商务 asks for confirmation, then starts a dial
        // intent for the business number.
        tap(find(levels.findViewById(R.id.rv_service_level), "特大型服务站"));
        tap(levels, "联系商务");
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
    }

    @Test
    public void payingWhenTheLevelsFailedDoesNothing() throws Exception {
        ProviderHomeActivity home = stockTab();
        // With the server down before the level screen opens, the levels never load, and pressing
        // pay shows no sheet.
        server.setDown(true);
        tap(home, "升级规模");
        UpServiceLevelActivity levels = follow(UpServiceLevelActivity.class);
        tap(levels, "在线支付保证金");
        assertNull(dialog());
    }
}
