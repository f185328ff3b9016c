/*
 * Robolectric tests of the engine-oil insurance policy screens: choosing the oil goods, creating
 * and searching policies, and a policy that fails to load. oilList logs in, opens the engine-oil
 * list and keeps it in list. newPolicyForm opens the empty form from that list. createPolicy fills
 * the form, picks the goods through chooseGoods and one code through the antifreeze code lookup
 * screen, then confirms the warning that one code will be used.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J37, J41: engine-oil policies: create one, search them, and choose its oil goods. */
public class EngineOilPolicyTest extends ScreenTest {

    /**
     * Set by oilList; later asserts and the second 新增保单 tap read it.
     */
    private InsurancePolicyMotorOilListActivity list;

    private InsurancePolicyMotorOilListActivity oilList() throws Exception {
        StoreHomeActivity home = storeHome("13800000001");
        tap(home, "保单");
        tap(home, "机油保单");
        return list = follow(InsurancePolicyMotorOilListActivity.class);
    }

    private CreateInsuranceOrderActivity newPolicyForm() throws Exception {
        tap(oilList(), "新增保单");
        return follow(CreateInsuranceOrderActivity.class);
    }

    /** Taps tv_goods and the goods row of this name. */
    private void chooseGoods(CreateInsuranceOrderActivity form, String name) throws Exception {
        tap(form.findViewById(R.id.tv_goods));
        ChooseInsuranceGoodActivity goods = follow(ChooseInsuranceGoodActivity.class);
        RecyclerView rows = goods.findViewById(R.id.rv_goods);
        // The goods chooser must list exactly three goods before a row is picked.
        assertEquals(3, rows.getChildCount());
        // Every row that shows the name is tapped, because the loop does not stop at the first
        // match.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                tap(rows.getChildAt(i));
            }
        }
        returnResult(form, goods);
    }

    @Test
    public void choosingTheOilGoods() throws Exception {
        CreateInsuranceOrderActivity form = newPolicyForm();
        chooseGoods(form, "全合成机油 0W-20 4L");
        assertEquals("全合成机油 0W-20 4L", text(form, R.id.tv_goods));
    }

    @Test
    public void aPolicyThatFailsToLoadClosesItsForm() throws Exception {
        // One engine-oil policy (type 2) is added for the store before the list opens, so rv_order
        // has a row 0 to tap.
        server.addPolicies(server.storeIdOf("13800000001"), 2, 1);
        oilList();
        // The server is down when the row is tapped, so loading the policy fails; the form toasts
        // the network error and finishes.
        server.setDown(true);
        tap(((RecyclerView) list.findViewById(R.id.rv_order)).getChildAt(0));
        CreateInsuranceOrderActivity form = follow(CreateInsuranceOrderActivity.class);
        assertEquals("网络异常,请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    /** 新增保单 with a full form and one code, submitted and confirmed. */
    private void createPolicy(CreateInsuranceOrderActivity form, String plate, String mobile, String code) throws Exception {
        enterPlate(form, plate);
        type(form, R.id.et_car_model, "帕萨特");
        type(form, R.id.et_car_engine, "EA888-20241");
        type(form, R.id.et_member_name, "赵先生");
        type(form, R.id.et_member_mobile, mobile);
        tap(form.findViewById(R.id.tv_start_time));
        tap(find(dialog(), "确定"));
        tap(form.findViewById(R.id.tv_end_time));
        tap(find(dialog(), "确定"));
        type(form, R.id.et_worker_name, "刘师傅");
        type(form, R.id.et_start_mileage, "30000");
        type(form, R.id.et_end_mileage, "35000");
        chooseGoods(form, "长效机油 5W-30 4L");
        // The engine-oil form reuses QueryAntifreezeCodeActivity to look up and take its code.
        tap(((RecyclerView) form.findViewById(R.id.rv_code)).getChildAt(0));
        QueryAntifreezeCodeActivity query = follow(QueryAntifreezeCodeActivity.class);
        type(query, R.id.et_search_code, code);
        tap(query, "搜索");
        tap(query, "确定");
        returnResult(form, query);
        tap(form, "提交");
        assertTrue(texts(dialog()).contains("创建后将扣除1个防伪编码，是否创建"));
        tap(find(dialog(), "确定"));
    }

    @Test
    public void creatingAnEngineOilPolicyUsesItsCode() throws Exception {
        createPolicy(newPolicyForm(), "沪C66889", "13955556666", "EO0001");
        assertEquals("新增机油保单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list.findViewById(R.id.rv_order)).contains("沪C66889"));
        // One code is used, leaving 6 free on the list's counter.
        assertEquals("6", text(list, R.id.tv_useful_amount));
    }

    @Test
    public void searchingPoliciesByMobile() throws Exception {
        createPolicy(newPolicyForm(), "沪C66889", "13955556666", "EO0001");
        // createPolicy ends back on the list screen, so 新增保单 can be tapped there for the second
        // form.
        tap(list, "新增保单");
        createPolicy(follow(CreateInsuranceOrderActivity.class), "沪D12345", "13977778888", "EO0002");
        tap(list.findViewById(R.id.et_search));
        SearchInsuranceOrderActivity search = follow(SearchInsuranceOrderActivity.class);
        search(search, "7777");
        RecyclerView rows = search.findViewById(R.id.rv_order);
        // A search row shows the policy kind, the plate and the mobile together, and 7777 matches
        // only 13977778888.
        assertTrue(texts(rows).containsAll(Arrays.asList("机油保单", "沪D12345", "13977778888")));
        assertFalse(texts(rows).contains("沪C66889"));
        // Tapping a result opens the form in edit mode, loaded with that policy's plate and
        // mobile.
        tap(rows.getChildAt(0));
        CreateInsuranceOrderActivity form = follow(CreateInsuranceOrderActivity.class);
        assertTrue(texts(form).contains("编辑机油保单"));
        assertEquals("沪D12345", text(form, R.id.tv_car_no));
        assertEquals("13977778888", text(form, R.id.et_member_mobile));
    }
}
