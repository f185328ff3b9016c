/*
 * Wires SendGoodsActivity's title bar, company and tracking-number inputs and confirm text by id,
 * and removes them again in unbind.
 */
package mall.zgtc.com.smp.ui.provider.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * Binds the title bar, the two inputs and the confirm text of SendGoodsActivity. The confirm
 * text calls the no-argument onViewClicked.
 */
public class SendGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind then throws.
     */
    private SendGoodsActivity target;

    /**
     * Kept so unbind can clear the listener after mTvSure is nulled.
     */
    private View tvSureView;

    public SendGoodsActivity_ViewBinding(SendGoodsActivity target) {
        // The decor view contains these ids only after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public SendGoodsActivity_ViewBinding(final SendGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
        target.mEtTrackingNo = Utils.findRequiredViewAsType(source, R.id.et_tracking_no, "field 'mEtTrackingNo'", EditText.class);
        // A missing tv_sure throws, with a message naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        tvSureView = view;
        // Debouncing keeps a double tap from submitting the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SendGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEtCompany = null;
        target.mEtTrackingNo = null;
        target.mTvSure = null;

        // Cleared through the saved view because target.mTvSure is already null at this point.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
