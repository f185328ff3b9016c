/*
 * Looks up the activity's frame container (R.id.fl) and tab bar (R.id.tab_navigation) in the decor
 * view, or in a given root, and assigns them to its fields. A missing id or a wrong view type
 * fails right away.
 */
package mall.zgtc.com.smp.ui.store.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import mall.zgtc.com.smp.R;

public class StoreHomeActivity_ViewBinding implements Unbinder{
    private StoreHomeActivity target;

    public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StoreHomeActivity_ViewBinding(StoreHomeActivity target, View source) {
        this.target = target;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFrameLayout'", FrameLayout.class);
        target.mTabNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'mTabNavigation'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        StoreHomeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;
        target.mTabNavigation = null;
    }
}
