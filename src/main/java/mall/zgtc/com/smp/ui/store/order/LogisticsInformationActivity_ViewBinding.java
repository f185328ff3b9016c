/*
 * Fills LogisticsInformationActivity's title bar and text view fields by layout id and sends taps
 * on tv_copy to the activity's argument-less onViewClicked. unbind clears the fields and that
 * listener again.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class LogisticsInformationActivity_ViewBinding implements Unbinder {
    private LogisticsInformationActivity target;

    private View viewTvCopy;

    public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target) {
        // Searching the decor view covers the whole window of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsInformationActivity_ViewBinding(final LogisticsInformationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and throws if the id is missing or the view type differs.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
        target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
        viewTvCopy = view;
        // Debouncing drops quick repeat taps, so one tap copies only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LogisticsInformationActivity target = this.target;
        // Calling unbind a second time throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvCompany = null;
        target.mTvOrderNo = null;
        target.mTvCopy = null;

        // Detaching the listener removes its reference to the activity.
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
    }
}
