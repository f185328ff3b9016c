/*
 * Checks the keyword search as a guest: opening it from the store home, the names of the matching
 * goods, the details sheet of one result, and cancelling. Names are read only from rows currently
 * laid out in the list.
 */
package mall.zgtc.com.smp.ui.store.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.ScreenTest;
import mall.zgtc.com.smp.ui.goodsfragment.GoodsDetailsFragment;

import org.junit.Test;

/** J13: searching the goods of every category by a keyword. */
public class SearchGoodsActivityTest extends ScreenTest {

    /**
     * Collects the names of the rows attached to the list, in screen order; rows without a name
     * view are skipped, and rows not laid out are not counted.
     */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tv_goods_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aKeywordListsTheMatchingGoodsOfEveryCategory() throws Exception {
        tap(launch(StoreHomeActivity.class), "搜索商品");
        SearchGoodsActivity search = follow(SearchGoodsActivity.class);
        search(search, "防冻液");
        RecyclerView rows = search.findViewById(R.id.rv_goods);
        // Results arrive asynchronously, so the test waits until any row shows a name.
        waitFor("the results", () -> !names(rows).isEmpty());
        assertEquals(asList("长效防冻液 -25℃ 2L", "长效防冻液 -40℃ 4L"), names(rows));
        tap(rows.getChildAt(1));
        // The details sheet is looked up by the tag it is shown under.
        GoodsDetailsFragment sheet = (GoodsDetailsFragment) search.getSupportFragmentManager().findFragmentByTag("202");
        waitFor("the details", () -> texts(sheet.getDialog().getWindow().getDecorView()).contains("长效防冻液 -40℃ 4L"));
        sheet.dismiss();
        // Lets the dismissal finish before 取消 is tapped.
        settle();
        tap(search, "取消");
        assertTrue(search.isFinishing());
    }
}
