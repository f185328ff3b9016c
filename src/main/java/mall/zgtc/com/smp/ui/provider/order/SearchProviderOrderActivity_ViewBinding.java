/*
 * Wires SearchProviderOrderActivity's search field, cancel text and result list by id, and removes
 * them again in unbind.
 */
package mall.zgtc.com.smp.ui.provider.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

/**
 * Binds the search field, the cancel text and the order list of SearchProviderOrderActivity. Only
 * the cancel text gets a click handler, and that handler calls the no-argument onViewClicked.
 */
public class SearchProviderOrderActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind then throws.
     */
    private SearchProviderOrderActivity target;

    /**
     * Kept so unbind can clear the listener after mTvCancel is nulled.
     */
    private View tvCancelView;

    public SearchProviderOrderActivity_ViewBinding(SearchProviderOrderActivity target) {
        // The decor view contains the ids only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchProviderOrderActivity_ViewBinding(final SearchProviderOrderActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws an IllegalStateException naming the field.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debounced, so a double tap finishes the activity only once.
                target.onViewClicked();
            }
        });
        target.mRvProviderOrder = Utils.findRequiredViewAsType(source, R.id.rv_provider_order, "field 'mRvProviderOrder'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchProviderOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mTvCancel = null;
        target.mRvProviderOrder = null;

        // Removing the listener drops the view's reference to this binding and, through it, to the
        // activity.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
