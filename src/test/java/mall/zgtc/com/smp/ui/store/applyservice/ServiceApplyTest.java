/*
 * Drives the station application: a staff without a store opens the station description from 首页,
 * applies, and goes through region, company details with photos and an Alipay binding, and
 * signing. The application is then reviewed on the server. The description activity stays open
 * behind the application, so apply() can start a fresh application from it whenever needed. The
 * tests that bind Alipay replace AuthTask with GrantingAuthTask through @Config. The refusal test
 * names no shadow. In the rejection test, the staff switches from the store side to the station
 * side, and the edit and resubmit happen from the station's 我的 tab.
 */
package mall.zgtc.com.smp.ui.store.applyservice;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.ui.fragment.applyservice.AddServiceInfoFragment;
import mall.zgtc.com.smp.ui.fragment.applyservice.ChooseServiceCityFragment;
import mall.zgtc.com.smp.ui.fragment.applyservice.ServiceReviewFragment;
import mall.zgtc.com.smp.ui.fragment.applyservice.SignServiceProtocolFragment;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J47-J51: a staff reads the station description and applies for a station, up to the review. */
public class ServiceApplyTest extends ScreenTest {

    /**
     * Logs in and also looks up the station id on the server, so both refer to one account.
     */
    private static final String MOBILE = "13900000031";
    /**
     * Three image and placeholder pairs; unlike the store application, there is no fourth pair.
     */
    private static final int[][] PHOTOS = {{R.id.iv_id_one, R.id.iv_id_one_temp}, {R.id.iv_id_two, R.id.iv_id_two_temp},
            {R.id.iv_store_sli, R.id.iv_store_sli_temp}};

    /** Alipay, where the user grants the authorisation. */
    @Implements(AuthTask.class)
    public static class GrantingAuthTask {
        @Implementation
        protected Map<String, String> authV2(String authInfo, boolean isShowLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            // The app reads the authorisation fields from this string; it is kept as it stands.
            result.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"a7c2e9\"&user_id=\"2088\"");
            result.put("memo", "");
            return result;
        }
    }

    /**
     * Set by openDescription and read by tests that return to home after the application.
     */
    private StoreHomeActivity home;
    /**
     * Kept open so that apply() can start the application again after back has finished the
     * previous one.
     */
    private ServiceDescriptionActivity description;

    @Before
    public void phoneWithStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A staff without a store logs in, taps the join-us bar of 首页 and reads the description. */
    private ServiceDescriptionActivity openDescription() throws Exception {
        home = storeHome(MOBILE);
        // Turns down the store-completion offer, so the test stays on home and can reach 首页.
        tap(find(dialog(), "下次再说"));
        tap(home, "首页");
        tap(home, "加入服务站,了解服务站权益");
        description = follow(ServiceDescriptionActivity.class);
        return description;
    }

    private ServiceApplyActivity apply() throws Exception {
        // Every call starts a new ServiceApplyActivity that shows the saved draft.
        tap(description, "申请成为服务站");
        return follow(ServiceApplyActivity.class);
    }

    /**
     * Unlike the store application, step 1 here has no station; 下一步 follows the area directly.
     */
    private void step1(ServiceApplyActivity apply) {
        tap(apply.findViewById(R.id.tv_province));
        pick("广东省");
        tap(apply.findViewById(R.id.tv_city));
        pick("深圳市");
        tap(apply.findViewById(R.id.tv_area));
        pick("南山区");
        tap(apply, "下一步");
    }

    /**
     * Takes any Activity, since it is read both from the application and from the review opened
     * from the station side.
     */
    private static List<String> regionLabels(Activity apply) {
        return asList(text(apply, R.id.tv_province), text(apply, R.id.tv_city), text(apply, R.id.tv_area));
    }

    private void step2(ServiceApplyActivity apply) throws Exception {
        type(apply, R.id.et_store_name, "南山汽配服务有限公司");
        type(apply, R.id.et_store_address, "科技园南路 8 号");
        type(apply, R.id.et_name, "赵六");
        type(apply, R.id.et_id_no, "440305198805052345");
        type(apply, R.id.et_store_sli, "91440300MA00000007");
        // Attaches every pair so that 下一步 is not stopped by a missing photo.
        for (int[] photo : PHOTOS) {
            photo(apply, photo[0], photo[1]);
        }
        tap(apply, "下一步");
    }

    @Test
    public void theDescriptionLeadsToTheApplication() throws Exception {
        openDescription();
        // The description page loads the station description URL.
        assertEquals(UrlsManager.SERVICE_DESCRIPTION, loadedUrl(description));
        ServiceApplyActivity apply = apply();
        assertEquals(ChooseServiceCityFragment.class, shownStep(apply));
    }

    @Test
    public void step1SavesTheRegion() throws Exception {
        openDescription();
        ServiceApplyActivity apply = apply();
        step1(apply);
        assertEquals(AddServiceInfoFragment.class, shownStep(apply));

        tap(apply, "返回");
        // Back finishes the application; the region is restored when apply() opens it again.
        assertTrue(apply.isFinishing());
        ServiceApplyActivity again = apply();
        assertEquals(ChooseServiceCityFragment.class, shownStep(again));
        assertEquals(asList("广东省", "深圳市", "南山区"), regionLabels(again));
    }

    @Test
    public void step1NeedsEachLevelInTurn() throws Exception {
        openDescription();
        ServiceApplyActivity apply = apply();
        tap(apply.findViewById(R.id.tv_city));
        // The city cannot be opened before a province is chosen.
        assertEquals("请选择省份后操作", ShadowToast.getTextOfLatestToast());
        tap(apply, "下一步");
        // With no region chosen, 下一步 is refused and step 1 stays.
        assertEquals("请选择完整省市区后操作", ShadowToast.getTextOfLatestToast());
        assertEquals(ChooseServiceCityFragment.class, shownStep(apply));
    }

    @Test
    @Config(shadows = GrantingAuthTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void step2SavesTheCompanyPhotosAndAlipayAccount() throws Exception {
        openDescription();
        ServiceApplyActivity apply = apply();
        step1(apply);
        // Step 2 asks for a company rather than a store, and offers WeChat and Alipay accounts.
        assertTrue(texts(apply).containsAll(asList("公司名称", "详细地址", "微信", "支付宝")));
        // The tap runs the shadowed authV2; the label then shows the bound Alipay user.
        tap(apply.findViewById(R.id.tv_ali));
        // Kept so the same name can be checked after reopening.
        String alipayName = text(apply, R.id.tv_ali);
        assertTrue(alipayName, alipayName.startsWith("支付宝用户"));
        step2(apply);
        assertEquals(SignServiceProtocolFragment.class, shownStep(apply));

        tap(apply, "返回");
        ServiceApplyActivity again = apply();
        tap(again, "下一步");
        assertEquals(AddServiceInfoFragment.class, shownStep(again));
        // The reopened draft includes the bound Alipay name along with the typed fields and the
        // photos.
        assertTrue(texts(again).containsAll(asList("南山汽配服务有限公司", "科技园南路 8 号", "赵六",
                "440305198805052345", "91440300MA00000007", alipayName)));
        for (int[] photo : PHOTOS) {
            assertEquals(View.GONE, again.findViewById(photo[1]).getVisibility());
        }
    }

    @Test
    public void step2TakesOnlyAnEighteenDigitIdNumberAndARefusedAlipayBindsNothing() throws Exception {
        openDescription();
        ServiceApplyActivity apply = apply();
        step1(apply);
        tap(apply.findViewById(R.id.tv_ali));
        assertEquals("支付宝授权失败,请稍后尝试", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(apply, R.id.tv_ali));
        type(apply, R.id.et_store_name, "南山汽配服务有限公司");
        type(apply, R.id.et_store_address, "科技园南路 8 号");
        type(apply, R.id.et_name, "赵六");
        // Only 17 digits, one short of the 18 that the check needs, so 下一步 is refused and step 2
        // stays.
        type(apply, R.id.et_id_no, "44030519880505234");
        tap(apply, "下一步");
        assertEquals("请输入正确身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(AddServiceInfoFragment.class, shownStep(apply));
    }

    @Test
    public void signingTheProtocolSubmitsTheApplication() throws Exception {
        openDescription();
        ServiceApplyActivity apply = apply();
        step1(apply);
        step2(apply);
        // The signing step shows the station protocol page.
        assertEquals(UrlsManager.SERVICE_PROTOCOL, loadedUrl(apply));
        tap(apply, "同意并签署协议");

        assertEquals(ServiceReviewFragment.class, shownStep(apply));
        assertTrue(texts(apply).containsAll(asList("您的开户申请已提交", "预计将在10个工作日内完成审核，请保持电话畅通")));
        // Signing creates the station on the server under this number.
        assertTrue(server.serviceCenterIdOf(MOBILE) > 0);
        // the store's 我的 page learnt of the station: it offers to switch to it
        tap(home, "我的");
        assertTrue(texts(home).contains("切换为服务站身份"));
    }

    @Test
    public void aRejectedStationIsEditedAndResubmitted() throws Exception {
        openDescription();
        ServiceApplyActivity apply = apply();
        step1(apply);
        step2(apply);
        tap(apply, "同意并签署协议");
        // Closes the application and the description, so that home is in front again.
        tap(apply, "返回首页");
        tap(description, "返回");
        server.rejectServiceCenter(server.serviceCenterIdOf(MOBILE), "营业执照已过期");

        // the staff switches to the station side and opens its 我的 tab
        tap(home, "我的");
        // The refresh lets 我的 pick up the station status before the switch is offered.
        pullToRefresh(home.findViewById(R.id.sw_layout));
        tap(home, "切换为服务站身份");
        ProviderHomeActivity station = follow(ProviderHomeActivity.class);
        // Switching starts the station home and finishes the store home. The test waits for that
        // and lets pending work run before tapping.
        waitFor("the store home to close", home::isFinishing);
        settle();
        // The search is limited to the tab bar, so the 我的 tab itself is tapped.
        tap(find(station.findViewById(R.id.tab_navigation), "我的"));
        tap(station, "服务站审核未通过");
        ServiceApplyActivity review = follow(ServiceApplyActivity.class);
        assertEquals(ServiceReviewFragment.class, shownStep(review));
        assertTrue(texts(review).containsAll(asList("您的开户申请审核失败", "营业执照已过期", "修改资料")));

        tap(review, "修改资料");
        assertEquals(asList("广东省", "深圳市", "南山区"), regionLabels(review));
        // From the restored step 1 to step 2; after one changed field, 下一步 goes to the review step
        // without signing again.
        tap(review, "下一步");
        type(review, R.id.et_store_name, "南山汽配服务中心");
        tap(review, "下一步");
        assertEquals(ServiceReviewFragment.class, shownStep(review));
        tap(review, "提交审核");
        assertTrue(texts(review).containsAll(asList("您的开户申请已提交", "返回首页")));
        tap(review, "返回首页");
        // Back on the station's 我的, the new name shows, in review.
        assertTrue(texts(station).containsAll(asList("南山汽配服务中心", "服务站审核中")));
        // rejected again while 我的 still shows it in review: the review offers the edit
        server.rejectServiceCenter(server.serviceCenterIdOf(MOBILE), "门头照不清晰");
        // No refresh happens here, so the entry still says in review, but the review it opens
        // shows the new rejection.
        tap(station, "服务站审核中");
        ServiceApplyActivity again = follow(ServiceApplyActivity.class);
        assertTrue(texts(again).containsAll(asList("您的开户申请审核失败", "门头照不清晰", "修改资料")));
    }

}
