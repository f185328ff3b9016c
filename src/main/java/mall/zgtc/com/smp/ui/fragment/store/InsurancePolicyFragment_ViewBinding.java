/*
 * Wires InsurancePolicyFragment's two entry rows: the constructor finds each view in the inflated
 * layout, stores it in the fragment's field and in a private field here, and attaches a click
 * listener. unbind clears both sets of fields, and the fragment must not use the rows after it.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

/**
 * Binds the two entries of InsurancePolicyFragment; both send their clicks to onViewClicked(View).
 */
public class InsurancePolicyFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbound; the listeners use the constructor's final parameter instead.
     */
    private InsurancePolicyFragment target;

    private View llAntifreezeView;

    private View llMotorOilView;

    public InsurancePolicyFragment_ViewBinding(final InsurancePolicyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this text in its message if the layout lacks the id, so a
        // renamed id fails at bind time, not on a tap.
        view = Utils.findRequiredView(source, R.id.ll_antifreeze, "field 'mLlAntifreeze' and method 'onViewClicked'");
        target.mLlAntifreeze = Utils.castView(view, R.id.ll_antifreeze, "field 'mLlAntifreeze'", LinearLayout.class);
        llAntifreezeView = view;
        // The debouncing listener drops a tap that arrives before clicks are re-enabled on the
        // main thread, so a quick double tap opens one list screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_motor_oil, "field 'mLlMotorOil' and method 'onViewClicked'");
        target.mLlMotorOil = Utils.castView(view, R.id.ll_motor_oil, "field 'mLlMotorOil'", LinearLayout.class);
        llMotorOilView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InsurancePolicyFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlAntifreeze = null;
        target.mLlMotorOil = null;

        // Removing the listener releases the fragment captured by the anonymous class.
        llAntifreezeView.setOnClickListener(null);
        llAntifreezeView = null;
        llMotorOilView.setOnClickListener(null);
        llMotorOilView = null;
    }
}
