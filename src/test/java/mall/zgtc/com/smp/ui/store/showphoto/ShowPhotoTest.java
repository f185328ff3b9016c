/*
 * One Robolectric test. It opens the first goods' details dialog from the store home's goods list,
 * moves the dialog's photo banner to the second photo and taps it. It then checks that the
 * full-screen viewer received the photo list through the urls extra, starts on that same photo and
 * finishes when the photo is tapped.
 */
package mall.zgtc.com.smp.ui.store.showphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.data.netdata.goods.GoodsImageBean;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J42: a goods photo full screen, from the goods details sheet. */
public class ShowPhotoTest extends ScreenTest {

    @Test
    public void theTappedPhotoOpensFullScreenAndATapClosesIt() throws Exception {
        // The goods list fills in later, so the test waits for a row before tapping row 0 to open
        // the details dialog.
        StoreHomeActivity home = launch(StoreHomeActivity.class);
        waitFor("goods rows", () -> {
            RecyclerView list = home.findViewById(R.id.rv_goods);
            return list != null && list.getChildCount() > 0;
        });
        tap(((RecyclerView) home.findViewById(R.id.rv_goods)).getChildAt(0));
        ViewGroup banner = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.cb_vp);
        // The cb_vp banner wraps a ViewPager as its first child, and the test pages that pager
        // directly.
        ViewPager photos = (ViewPager) banner.getChildAt(0);
        // The first goods has two photos, so index 1 is its second and last.
        assertEquals(2, photos.getAdapter().getCount());
        photos.setCurrentItem(1);
        settle();
        tap(photos.getChildAt(1));

        ShowPhotoActivity viewer = follow(ShowPhotoActivity.class);
        ArrayList<GoodsImageBean> urls = viewer.getIntent().getParcelableArrayListExtra("urls");
        assertTrue(urls.get(1).getUrl().endsWith("img/goods/101-2.png"));
        ViewPager pages = (ViewPager) ((ViewGroup) viewer.findViewById(R.id.cb_vp)).getChildAt(0);
        // The viewer opens at index 1, the photo that was tapped.
        assertEquals(1, pages.getCurrentItem());
        tap(pages.getChildAt(1));
        assertTrue(viewer.isFinishing());
    }
}
