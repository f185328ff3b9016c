/*
 * Robolectric tests of a store account's antifreeze insurance policy screens: the list with its
 * code counters, the create and edit form, the code lookup screen, the search screen and the plate
 * keyboard. antifreezeList logs in, opens the list and keeps it in the list field. createPolicy
 * fills every form field, picks one anti-counterfeit code through pickCode, and confirms the
 * dialog warning that one code will be used. The tests then read the list's counters, the latest
 * toast and the rows after each step.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J35, J36, J38-J40: antifreeze policies: create, search, edit, the code lookup and the plate keyboard. */
public class AntifreezePolicyTest extends ScreenTest {

    /**
     * Set by antifreezeList; createPolicy taps 新增保单 on it, so antifreezeList must run first.
     */
    private InsurancePolicyAntifreezeListActivity list;

    private InsurancePolicyAntifreezeListActivity antifreezeList() throws Exception {
        StoreHomeActivity home = storeHome("13800000001");
        tap(home, "保单");
        tap(home, "防冻液保单");
        return list = follow(InsurancePolicyAntifreezeListActivity.class);
    }

    /** Taps code row n, looks the code up and takes it. */
    private void pickCode(Activity form, int n, String code) throws Exception {
        // Code row n must already exist in rv_code; for n above 0 the caller first taps + 添加防伪编码.
        tap(((RecyclerView) form.findViewById(R.id.rv_code)).getChildAt(n));
        QueryAntifreezeCodeActivity query = follow(QueryAntifreezeCodeActivity.class);
        type(query, R.id.et_search_code, code);
        // 搜索 looks the typed code up, 确定 takes it, and returnResult hands the lookup screen's
        // result back to the form.
        tap(query, "搜索");
        tap(query, "确定");
        returnResult(form, query);
    }

    /** 新增保单 with a full form and one code, submitted and confirmed. */
    private void createPolicy(String plate, String mobile, String code) throws Exception {
        tap(list, "新增保单");
        CreateInsuranceAntifreezeOrderActivity form = follow(CreateInsuranceAntifreezeOrderActivity.class);
        enterPlate(form, plate);
        type(form, R.id.et_car_vin, "LSVAM4187C2184632");
        // The work time picker dialog is accepted with its preselected date.
        tap(form.findViewById(R.id.tv_work_time));
        tap(find(dialog(), "确定"));
        type(form, R.id.et_car_model, "朗逸");
        type(form, R.id.et_member_name, "王先生");
        type(form, R.id.et_member_mobile, mobile);
        type(form, R.id.et_work_name, "刘师傅");
        type(form, R.id.et_start_mileage, "12000");
        // End mileage equals start mileage here; the form accepts that.
        type(form, R.id.et_end_mileage, "12000");
        pickCode(form, 0, code);
        tap(form, "提交");
        assertTrue(texts(dialog()).contains("创建后将扣除1个防伪编码，是否创建"));
        tap(find(dialog(), "确定"));
    }

    @Test
    public void creatingAPolicyUsesItsCode() throws Exception {
        antifreezeList();
        createPolicy("京A12345", "13911112222", "AF0001");
        assertEquals("新增防冻液保单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(list.findViewById(R.id.rv_order)).contains("京A12345"));
        assertTrue(texts(list.findViewById(R.id.rv_order)).contains("13911112222"));
        // After one policy the counters read 16 free and 1 used; editingAPolicyAddsACode reaches
        // 15 and 2 after adding a second code.
        assertEquals("16", text(list, R.id.tv_useful_amount));
        assertEquals("(已使用1个)", text(list, R.id.tv_used_amount));
    }

    @Test
    public void searchingPoliciesByMobile() throws Exception {
        antifreezeList();
        createPolicy("京A12345", "13911112222", "AF0001");
        createPolicy("京B54321", "13933334444", "AF0002");
        tap(list.findViewById(R.id.et_search));
        SearchInsuranceOrderActivity search = follow(SearchInsuranceOrderActivity.class);
        // 3333 occurs only in the second owner's mobile, 13933334444, so only 京B54321 is listed.
        search(search, "3333");
        assertTrue(texts(search.findViewById(R.id.rv_order)).contains("京B54321"));
        assertFalse(texts(search.findViewById(R.id.rv_order)).contains("京A12345"));
    }

    @Test
    public void editingAPolicyAddsACode() throws Exception {
        antifreezeList();
        createPolicy("京A12345", "13911112222", "AF0001");
        tap(((RecyclerView) list.findViewById(R.id.rv_order)).getChildAt(0));
        CreateInsuranceAntifreezeOrderActivity form = follow(CreateInsuranceAntifreezeOrderActivity.class);
        // Tapping a list row opens the same form in edit mode, filled from the saved policy.
        assertTrue(texts(form).contains("编辑防冻液保单"));
        assertEquals("京A12345", text(form, R.id.tv_car_no));
        assertEquals("王先生", text(form, R.id.et_member_name));
        assertTrue(texts(form).contains("AF0001"));
        type(form, R.id.et_member_name, "王女士");
        tap(form, "+ 添加防伪编码");
        pickCode(form, 1, "AF0002");
        // A lone "." mileage passes the confirm dialog but is then refused with 请输入正确的里程, and the
        // form stays open for the corrected value.
        type(form, R.id.et_start_mileage, ".");
        tap(form, "提交");
        tap(find(dialog(), "确定"));
        assertEquals("请输入正确的里程", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_start_mileage, "12000");
        tap(form, "提交");
        tap(find(dialog(), "确定"));
        assertEquals("编辑防冻液保单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15", text(list, R.id.tv_useful_amount));
        assertEquals("(已使用2个)", text(list, R.id.tv_used_amount));
    }

    @Test
    public void aFailedSecondPageOfTheSearchLoadsOnRetry() throws Exception {
        // 11 policies, and the search asks for pages of 10
        server.addPolicies(server.storeIdOf("13800000001"), 1, 11);
        // The 11 policies are added before the list opens, with plates 京Z00001 to 京Z00011.
        antifreezeList();
        tap(list.findViewById(R.id.et_search));
        SearchInsuranceOrderActivity search = follow(SearchInsuranceOrderActivity.class);
        search(search, "京Z");
        RecyclerView rows = search.findViewById(R.id.rv_order);
        failThenRetryNextPage(rows);
        // 京Z00001 is expected only once the failed next page has loaded on retry.
        assertTrue(texts(rows).contains("京Z00001"));
    }

    @Test
    public void lookingUpCodes() throws Exception {
        antifreezeList();
        createPolicy("京A12345", "13911112222", "AF0001");
        tap(list, "新增保单");
        CreateInsuranceAntifreezeOrderActivity form = follow(CreateInsuranceAntifreezeOrderActivity.class);
        tap(((RecyclerView) form.findViewById(R.id.rv_code)).getChildAt(0));
        QueryAntifreezeCodeActivity query = follow(QueryAntifreezeCodeActivity.class);
        type(query, R.id.et_search_code, "AF9999");
        // AF9999 is unknown to the server, so 搜索 toasts 未查询到该编码.
        tap(query, "搜索");
        assertEquals("未查询到该编码", ShadowToast.getTextOfLatestToast());
        type(query, R.id.et_search_code, "AF0001");
        // AF0001 is the code the policy created above used, so it shows 已使用 and 确定 refuses it with
        // 该编码不可用.
        tap(query, "搜索");
        assertEquals("AF0001", text(query, R.id.tv_code));
        assertEquals("已使用", text(query, R.id.tv_use_status));
        tap(query, "确定");
        assertEquals("该编码不可用", ShadowToast.getTextOfLatestToast());
        type(query, R.id.et_search_code, "AF0003");
        tap(query, "搜索");
        // AF0003 is free, so 确定 takes it into the form's code list.
        assertEquals("可使用", text(query, R.id.tv_use_status));
        tap(query, "确定");
        returnResult(form, query);
        assertTrue(texts(form.findViewById(R.id.rv_code)).contains("AF0003"));
    }

    @Test
    public void enteringANewEnergyPlate() throws Exception {
        antifreezeList();
        tap(list, "新增保单");
        CreateInsuranceAntifreezeOrderActivity form = follow(CreateInsuranceAntifreezeOrderActivity.class);
        // A new-energy plate has eight characters, one more than 京A12345.
        enterPlate(form, "粤BD12345");
        assertEquals("粤BD12345", text(form, R.id.tv_car_no));
        // opened again, the keyboard shows the plate as it is
        tap(form.findViewById(R.id.tv_car_no));
        // Reopening the keyboard on tv_car_no must show the whole eight-character plate in its
        // tv_carnum display.
        assertEquals("粤BD12345", ((TextView) dialog().findViewById(R.id.tv_carnum)).getText().toString());
    }
}
