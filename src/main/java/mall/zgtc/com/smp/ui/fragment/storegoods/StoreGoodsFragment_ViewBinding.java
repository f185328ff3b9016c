/*
 * Binds StoreGoodsFragment's RecyclerView and SwipeRefreshLayout from the inflated layout by id,
 * and clears both fields again on unbind.
 */
package mall.zgtc.com.smp.ui.fragment.storegoods;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class StoreGoodsFragment_ViewBinding implements Unbinder {
    private StoreGoodsFragment target;

    public StoreGoodsFragment_ViewBinding(StoreGoodsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type.
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StoreGoodsFragment target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvGoods = null;
        target.mSwipe = null;
    }
}
