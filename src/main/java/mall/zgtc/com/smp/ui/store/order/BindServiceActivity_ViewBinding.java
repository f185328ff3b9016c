/*
 * Connects BindServiceActivity's view fields to the views in its layout by id, and routes taps on
 * tv_provider and tv_bind to the activity's onViewClicked. unbind reverses all of it. Every lookup
 * is required, so the layout must already be set when the constructor runs.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class BindServiceActivity_ViewBinding implements Unbinder {
    private BindServiceActivity target;

    private View viewTvProvider;
    private View viewTvBind;

    public BindServiceActivity_ViewBinding(BindServiceActivity target) {
        // The one-argument form searches the whole window of the activity through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BindServiceActivity_ViewBinding(final BindServiceActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type, and it names
        // the field in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_provider, "field 'mTvProvider' and method 'onViewClicked'");
        target.mTvProvider = Utils.castView(view, R.id.tv_provider, "field 'mTvProvider'", TextView.class);
        viewTvProvider = view;
        // DebouncingOnClickListener drops quick repeat taps, so a double tap does not start two
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onViewClicked'");
        target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
        viewTvBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindServiceActivity target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvProvince = null;
        target.mTvCity = null;
        target.mTvArea = null;
        target.mTvProvider = null;
        target.mTvBind = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        viewTvProvider.setOnClickListener(null);
        viewTvProvider = null;
        viewTvBind.setOnClickListener(null);
        viewTvBind = null;
    }
}
