/*
 * Binds a ChangeServiceActivity to its views. The title bar and service-name text are only stored,
 * while the link text is stored and also given a debounced click listener that calls the
 * activity's no-argument onViewClicked. unbind clears all three fields, detaches that listener,
 * and throws IllegalStateException if called again.
 */
package mall.zgtc.com.smp.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ChangeServiceActivity_ViewBinding implements Unbinder {
    private ChangeServiceActivity target;

    /**
     * Separate reference to the link view, which unbind needs after mTvLink has been set to null.
     */
    private View viewTvLink;

    public ChangeServiceActivity_ViewBinding(ChangeServiceActivity target) {
        // Searches the activity's decor view, so the layout must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeServiceActivity_ViewBinding(final ChangeServiceActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onViewClicked'");
        target.mTvLink = Utils.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
        viewTvLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on, because the activity's handler takes no
                // argument and only the link text is wired to it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvServiceName = null;
        target.mTvLink = null;

        viewTvLink.setOnClickListener(null);
        viewTvLink = null;
    }
}
