/*
 * Opens the 保单 tab as the approved store and follows each list screen that it starts. The first
 * test checks the code count per store, then picks another store in SelectStoreActivity. Because
 * Robolectric does not pass a finished activity's result back by itself, the test hands that
 * result to the list and checks that the count reloads. The second test adds 11 policies of each
 * kind on the server so that each list has a second page. It then makes that page fail once and
 * load on retry.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;
import mall.zgtc.com.smp.ui.store.order.SelectStoreActivity;
import mall.zgtc.com.smp.ui.store.order.insurancepolicy.InsurancePolicyAntifreezeListActivity;
import mall.zgtc.com.smp.ui.store.order.insurancepolicy.InsurancePolicyMotorOilListActivity;

import org.junit.Test;

/** J34: the antifreeze and engine-oil policy lists of the 保单 tab, and switching their store. */
public class InsurancePolicyFragmentTest extends ScreenTest {

    @Test
    public void policyListsCountTheStoresCodesAndSwitchStore() throws Exception {
        StoreHomeActivity home = storeHome("13800000001");
        tap(home, "保单");

        // Each tab entry starts its own activity, and follow returns the one just started.
        tap(home, "机油保单");
        InsurancePolicyMotorOilListActivity oil = follow(InsurancePolicyMotorOilListActivity.class);
        // 3 codes delivered to the store, and 4 from the received order of 4 bottles of oil
        assertTrue(texts(oil).contains("7"));
        assertTrue(texts(oil).contains("(已使用0个)"));

        tap(home, "防冻液保单");
        InsurancePolicyAntifreezeListActivity antifreeze = follow(InsurancePolicyAntifreezeListActivity.class);
        // 5 delivered, and 12 from the received order of 12 bottles
        assertTrue(texts(antifreeze).contains("安心汽修(东城店)"));
        assertTrue(texts(antifreeze).contains("17"));
        tap(antifreeze, "安心汽修(东城店)");
        SelectStoreActivity stores = follow(SelectStoreActivity.class);
        RecyclerView list = stores.findViewById(R.id.rv_store);
        // Only children the RecyclerView has laid out are searched, so the target store must be
        // among the visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains("安心汽修(朝阳店)")) {
                tap(row);
            }
        }
        // Delivers the picker's result code and intent to the list, as onActivityResult would
        // receive them.
        shadowOf(antifreeze).receiveResult(stores.getIntent(), shadowOf(stores).getResultCode(),
                shadowOf(stores).getResultIntent());
        // Lets the reload for the newly chosen store complete before the texts are read.
        settle();
        assertTrue(texts(antifreeze).contains("安心汽修(朝阳店)"));
        // The newly chosen store has no codes, so its count reads 0.
        assertTrue(texts(antifreeze).contains("0"));
    }

    @Test
    public void aFailedSecondPageOfPoliciesLoadsOnRetry() throws Exception {
        // 11 policies of each kind: the lists ask for pages of 10
        server.addPolicies(server.storeIdOf("13800000001"), 1, 11);
        server.addPolicies(server.storeIdOf("13800000001"), 2, 11);
        StoreHomeActivity home = storeHome("13800000001");
        tap(home, "保单");

        tap(home, "机油保单");
        InsurancePolicyMotorOilListActivity oil = follow(InsurancePolicyMotorOilListActivity.class);
        // Page 1 holds 10 of the 11 policies; the helper makes the next-page request fail once and
        // then load on retry.
        failThenRetryNextPage(oil.findViewById(R.id.rv_order));
        assertTrue(texts(oil).contains("京Z00001"));

        tap(home, "防冻液保单");
        InsurancePolicyAntifreezeListActivity antifreeze = follow(InsurancePolicyAntifreezeListActivity.class);
        failThenRetryNextPage(antifreeze.findViewById(R.id.rv_order));
        assertTrue(texts(antifreeze).contains("京Z00001"));
    }
}
