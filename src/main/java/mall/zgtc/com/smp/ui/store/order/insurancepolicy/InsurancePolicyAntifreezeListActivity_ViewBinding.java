/*
 * Binds the antifreeze order list screen's title bar, counters, search field, list and refresh
 * layout to the fields of an InsurancePolicyAntifreezeListActivity through ButterKnife's Utils
 * lookups. Only the create-order view gets a click listener, and it calls the activity's
 * no-argument onViewClicked. The constructors search either the decor view or a given root, and
 * unbind clears the fields and that one listener, once per binder.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class InsurancePolicyAntifreezeListActivity_ViewBinding implements Unbinder {


    private InsurancePolicyAntifreezeListActivity target;
    /**
     * Kept so that unbind can remove the create-order listener.
     */
    private View mTvCreateOrderClickView;

    public InsurancePolicyAntifreezeListActivity_ViewBinding(InsurancePolicyAntifreezeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InsurancePolicyAntifreezeListActivity_ViewBinding(final InsurancePolicyAntifreezeListActivity target,
                                                             View source) {
        this.target = target;


        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
        target.mTvUsefulAmount = Utils.findRequiredViewAsType(source, R.id.tv_useful_amount, "field 'mTvUsefulAmount'", TextView.class);
        target.mTvUsedAmount = Utils.findRequiredViewAsType(source, R.id.tv_used_amount, "field 'mTvUsedAmount'", TextView.class);
        // findRequiredView throws if tv_create_order is absent; the quoted text names both the
        // field and the click method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'mTvCreateOrder' and method 'onViewClicked'");
        target.mTvCreateOrder = Utils.castView(view, R.id.tv_create_order, "field 'mTvCreateOrder'", TextView.class);
        mTvCreateOrderClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No view is passed, because this is the only clickable view bound here.
                target.onViewClicked();
            }
        });
        // mEtSearch is checked only as a TextView, which matches the type the activity declares.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", TextView.class);
        target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InsurancePolicyAntifreezeListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mTitleBar = null;
        target.mTvOrderType = null;
        target.mTvUsefulAmount = null;
        target.mTvUsedAmount = null;
        target.mTvCreateOrder = null;
        target.mEtSearch = null;
        target.mRvOrder = null;
        target.mSwipe = null;


        mTvCreateOrderClickView.setOnClickListener(null);
        mTvCreateOrderClickView = null;
    }
}
