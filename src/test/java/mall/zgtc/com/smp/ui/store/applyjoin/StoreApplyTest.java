/*
 * Drives the store application through its screens against the ScreenTest server, from login to
 * the reviewer's decision. A new staff logs in and is asked to complete a store, which opens
 * StoreApplyActivity. The helpers perform one step each: pick the region and station, type the
 * details and attach photos, then sign. The tests can stop after any step, or reopen the
 * application to check that the draft was kept. The home field is set by openApplication and used
 * again by reopen and by later checks, so each test calls openApplication first. The tests force
 * the review outcome on the server with rejectStore and approveStore.
 */
package mall.zgtc.com.smp.ui.store.applyjoin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.ui.fragment.applystore.AddStoreInfoFragment;
import mall.zgtc.com.smp.ui.fragment.applystore.ChooseStoreCityFragment;
import mall.zgtc.com.smp.ui.fragment.applystore.SignProtocolFragment;
import mall.zgtc.com.smp.ui.fragment.applystore.StoreReviewFragment;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J43-J46: a new staff applies for a store, step by step, up to the reviewer's decision. */
public class StoreApplyTest extends ScreenTest {

    /**
     * The number both logs in and looks up the store on the server, so both uses always refer to
     * the same account.
     */
    private static final String MOBILE = "13900000021";
    /**
     * Each of the four pairs holds an image view that photo() fills and the placeholder view
     * beside it. Once the photos are restored, step2SavesTheDetailsAndPhotos expects every
     * placeholder to be GONE.
     */
    private static final int[][] PHOTOS = {{R.id.iv_id_one, R.id.iv_id_one_temp}, {R.id.iv_id_two, R.id.iv_id_two_temp},
            {R.id.iv_store_sli, R.id.iv_store_sli_temp}, {R.id.iv_store, R.id.iv_store_temp}};

    /**
     * Set when openApplication logs in; reopen taps its 我的 entry to come back, and the later
     * assertions read the store's status from it.
     */
    private StoreHomeActivity home;

    @Before
    public void phoneWithStorage() {
        // Runs before each test so that code checking the external storage state sees the storage
        // mounted while photos are attached.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** A new staff logs in from the 我的 tab and, asked to complete the store, taps 立即完善. */
    private StoreApplyActivity openApplication() throws Exception {
        home = storeHome(MOBILE);
        // A new account has no store yet, so logging in shows a dialog that offers to complete
        // one.
        tap(find(dialog(), "立即完善"));
        // Picks up the StoreApplyActivity that the tap started.
        return follow(StoreApplyActivity.class);
    }

    private void chooseRegion(StoreApplyActivity apply) {
        // Province, city and area are chosen in that order, each from the list that tapping its
        // label opens.
        tap(apply.findViewById(R.id.tv_province));
        pick("北京市");
        tap(apply.findViewById(R.id.tv_city));
        pick("北京市");
        tap(apply.findViewById(R.id.tv_area));
        pick("朝阳区");
    }

    private void step1(StoreApplyActivity apply) {
        chooseRegion(apply);
        // The station list depends on the chosen area, as step1NeedsTheWholeRegionAndAStationOfIt
        // checks.
        tap(apply.findViewById(R.id.tv_provider));
        pick("朝阳服务站");
        // With the region and station set, this moves on to AddStoreInfoFragment.
        tap(apply, "下一步");
    }

    private static List<String> regionLabels(StoreApplyActivity apply) {
        // The order matches the expected lists in the tests: province, city, area, then station.
        return asList(text(apply, R.id.tv_province), text(apply, R.id.tv_city), text(apply, R.id.tv_area),
                text(apply, R.id.tv_provider));
    }

    private void typeDetails(StoreApplyActivity apply) {
        // step2SavesTheDetailsAndPhotos looks for these exact strings after reopening, so a change
        // here must be made there too.
        type(apply, R.id.et_store_name, "朝阳汽修");
        type(apply, R.id.et_store_address, "朝阳路 1 号");
        type(apply, R.id.et_name, "王五");
        type(apply, R.id.et_id_no, "110105199001011234");
        type(apply, R.id.et_store_sli, "91110105MA00000009");
    }

    private void step2(StoreApplyActivity apply) throws Exception {
        typeDetails(apply);
        // Attaches a photo to every pair, so that 下一步 does not stop at the photo check.
        for (int[] photo : PHOTOS) {
            photo(apply, photo[0], photo[1]);
        }
        tap(apply, "下一步");
    }

    /** Leaves the application by its title back, and comes back to it from the 我的 tab. */
    private StoreApplyActivity reopen(StoreApplyActivity apply) throws Exception {
        tap(apply, "返回");
        // Back from the title finishes the activity, but the draft survives on the server side.
        assertTrue(apply.isFinishing());
        // Without a store, the 我的 tab offers this entry to return to the application.
        tap(home, "未注册门店,去注册");
        return follow(StoreApplyActivity.class);
    }


    @Test
    public void step1SavesTheRegionAndStation() throws Exception {
        StoreApplyActivity apply = openApplication();
        assertEquals(ChooseStoreCityFragment.class, shownStep(apply));
        step1(apply);
        assertEquals(AddStoreInfoFragment.class, shownStep(apply));

        StoreApplyActivity again = reopen(apply);
        // A reopened application always starts at step 1, with the saved labels filled in.
        assertEquals(ChooseStoreCityFragment.class, shownStep(again));
        assertEquals(asList("北京市", "北京市", "朝阳区", "朝阳服务站"), regionLabels(again));
    }

    @Test
    public void step1NeedsTheWholeRegionAndAStationOfIt() throws Exception {
        StoreApplyActivity apply = openApplication();
        // Tapping 下一步 with nothing chosen is refused with the region toast.
        tap(apply, "下一步");
        assertEquals("请选择完整省省市区后操作", ShadowToast.getTextOfLatestToast());
        chooseRegion(apply);
        // With a full region but no station, the next refusal asks for a station.
        tap(apply, "下一步");
        assertEquals("请选择关联服务站", ShadowToast.getTextOfLatestToast());
        tap(apply.findViewById(R.id.tv_provider));
        assertTrue(texts(dialog()).contains("朝阳服务站"));
        // Only the station of the chosen area is offered; the station of another district is not.
        assertFalse(texts(dialog()).contains("东城服务站"));
        assertEquals(ChooseStoreCityFragment.class, shownStep(apply));
    }

    @Test
    public void step2SavesTheDetailsAndPhotos() throws Exception {
        StoreApplyActivity apply = openApplication();
        step1(apply);
        step2(apply);
        assertEquals(SignProtocolFragment.class, shownStep(apply));

        StoreApplyActivity again = reopen(apply);
        // Moving forward from the restored step 1 reaches step 2 with its saved entries.
        tap(again, "下一步");
        assertEquals(AddStoreInfoFragment.class, shownStep(again));
        assertTrue(texts(again).containsAll(asList("朝阳汽修", "朝阳路 1 号", "王五", "110105199001011234",
                "91110105MA00000009")));
        for (int[] photo : PHOTOS) {
            // A hidden placeholder means the photo was restored from the draft.
            assertEquals(View.GONE, again.findViewById(photo[1]).getVisibility());
        }
    }

    @Test
    public void step2AsksForEachMissingEntryInTurn() throws Exception {
        StoreApplyActivity apply = openApplication();
        step1(apply);
        tap(apply, "下一步");
        // The checks run in order: the store name is asked for first, and after every text field
        // is typed the photos are asked for next.
        assertEquals("请输入门店名称", ShadowToast.getTextOfLatestToast());
        typeDetails(apply);
        tap(apply, "下一步");
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        assertEquals(AddStoreInfoFragment.class, shownStep(apply));
    }

    @Test
    public void signingTheProtocolSubmitsTheApplication() throws Exception {
        StoreApplyActivity apply = openApplication();
        step1(apply);
        step2(apply);
        // The signing step shows the store protocol page.
        assertEquals(UrlsManager.STORE_PROTOCOL, loadedUrl(apply));
        tap(apply, "同意并签署协议");

        assertEquals(StoreReviewFragment.class, shownStep(apply));
        assertTrue(texts(apply).contains("您的开户申请已提交"));
        // Signing creates the store on the server, which then has an id for this number.
        assertTrue(server.storeIdOf(MOBILE) > 0);
        tap(apply, "返回首页");
        assertTrue(apply.isFinishing());
        assertTrue(texts(home).containsAll(asList("朝阳汽修", "门店审核中")));
        // rejected while 我的 still shows it in review: the review offers the edit
        server.rejectStore(server.storeIdOf(MOBILE), "门头照不清晰");
        // Tapping the still-shown in-review status opens the review, which shows the current
        // rejected state.
        tap(home, "门店审核中");
        StoreApplyActivity review = follow(StoreApplyActivity.class);
        assertTrue(texts(review).containsAll(asList("您的开户申请审核失败", "门头照不清晰", "修改资料")));
    }

    @Test
    public void aRejectedStoreIsEditedResubmittedAndApproved() throws Exception {
        StoreApplyActivity apply = openApplication();
        step1(apply);
        step2(apply);
        tap(apply, "同意并签署协议");
        tap(apply, "返回首页");
        long storeId = server.storeIdOf(MOBILE);
        server.rejectStore(storeId, "门头照不清晰");
        // Without this refresh, home would still show the store as in review instead of as failed.
        pullToRefresh(home.findViewById(R.id.sw_layout));

        tap(home, "门店审核失败");
        StoreApplyActivity review = follow(StoreApplyActivity.class);
        assertEquals(StoreReviewFragment.class, shownStep(review));
        assertTrue(texts(review).containsAll(asList("您的开户申请审核失败", "门头照不清晰", "修改资料")));
        tap(review, "修改资料");
        // 修改资料 goes back to step 1 with the saved region and station.
        assertEquals(asList("北京市", "北京市", "朝阳区", "朝阳服务站"), regionLabels(review));
        tap(review, "下一步");
        type(review, R.id.et_store_name, "朝阳汽修二店");
        // With one field changed, 下一步 from step 2 goes straight to the review step, not to the
        // protocol.
        tap(review, "下一步");
        assertEquals(StoreReviewFragment.class, shownStep(review));
        tap(review, "提交审核");
        assertTrue(texts(review).containsAll(asList("您的开户申请已提交", "返回首页")));

        server.approveStore(storeId);
        tap(review, "返回首页");
        // The refresh makes home show the approved store under its new name, no longer in review.
        pullToRefresh(home.findViewById(R.id.sw_layout));
        assertTrue(texts(home).contains("朝阳汽修二店"));
        assertFalse(texts(home).contains("门店审核中"));
    }
}
