/*
 * Checks two things as a guest on the store home: each of the five tabs shows its own page with
 * the others hidden, and adding goods to the cart sends the guest to log in.
 */
package mall.zgtc.com.smp.ui.store.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.common.LoginActivity;
import mall.zgtc.com.smp.ui.fragment.store.HomeFragment;
import mall.zgtc.com.smp.ui.fragment.store.InsurancePolicyFragment;
import mall.zgtc.com.smp.ui.fragment.store.OrderFragment;
import mall.zgtc.com.smp.ui.fragment.store.ShopCarFragment;
import mall.zgtc.com.smp.ui.fragment.store.StoreMineFragment;

import org.junit.Test;

/** J1: the app starts as a guest on the store home; a login-checked action asks to log in. */
public class StoreHomeTest extends ScreenTest {

    @Test
    public void guestSeesFiveTabsAndEachOpensItsPage() {
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        String[] titles = {"首页", "购物车", "保单", "订单", "我的"};
        Class<?>[] pages = {HomeFragment.class, ShopCarFragment.class, InsurancePolicyFragment.class,
                OrderFragment.class, StoreMineFragment.class};
        // The tabs are walked from 我的 back to 首页. After each tap, the matching page must be added
        // and visible, and every other page in container fl must be hidden.
        for (int i = titles.length - 1; i >= 0; i--) {
            tap(home, titles[i]);
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                if (page.getClass() == pages[i]) {
                    assertTrue(page.isAdded());
                    assertFalse(titles[i], page.isHidden());
                } else if (page.getId() == R.id.fl) {
                    assertTrue(page.isHidden());
                }
            }
        }
    }

    @Test
    public void guestAddingGoodsToTheCartIsSentToLogin() throws Exception {
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        waitFor("goods rows", () -> {
            RecyclerView list = home.findViewById(R.id.rv_goods);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = home.findViewById(R.id.rv_goods);
        // For a guest, this login-checked action opens LoginActivity, which follow expects.
        tap(list.getChildAt(0).findViewById(R.id.iv_add_car));
        follow(LoginActivity.class);
    }
}
