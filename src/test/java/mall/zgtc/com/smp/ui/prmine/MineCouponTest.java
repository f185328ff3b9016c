/*
 * Opens the store's coupon list from 我的, checks the first row's texts in order with expiry dates
 * computed from the issue time, and then checks that the used-or-expired list is empty.
 */
package mall.zgtc.com.smp.ui.prmine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J80: the store's coupons, usable and then used or expired. */
@Config(qualifiers = "h1000dp")
public class MineCouponTest extends ScreenTest {

    private static final String STORE = "13800000001";
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void usableCouponsThenTheUsedOrExpiredOnes() throws Exception {
        StoreHomeActivity home = storeHome(STORE);
        waitFor("the store's page", () -> texts(home).contains("我的优惠券"));
        tap(home, "我的优惠券");

        MineCouponActivity coupons = follow(MineCouponActivity.class);
        waitFor("the coupons", () -> texts(coupons).contains("安心汽修(朝阳店)"));
        // The seed gives each store its welcome coupons three days back: 30 days, 60 days and no
        // limit; the first listed store comes first.
        long issued = System.currentTimeMillis() - 3 * DAY;
        List<String> expected = Arrays.asList("安心汽修(朝阳店)",
                "¥ 20.00", "满 ¥ 200.0可用", "新店礼券", String.format("有效期: %tF", issued + 30 * DAY),
                "9.5折", "满 ¥ 500.0可用", "进货折扣券", String.format("有效期: %tF", issued + 60 * DAY),
                "¥ 10.00", "不限使用条件", "无门槛券", "有效期: 不限");
        RecyclerView list = coupons.findViewById(R.id.rv);
        // Compares the first row's full list of texts in order: the store name, then label,
        // condition, title and expiry for each of its three coupons.
        assertEquals(expected, texts(list.getChildAt(0)));

        tap(coupons, "查看已使用/已过期的优惠券");
        MineCouponUselessActivity useless = follow(MineCouponUselessActivity.class);
        waitFor("the used coupons", () -> texts(useless).contains("暂无内容"));
    }
}
