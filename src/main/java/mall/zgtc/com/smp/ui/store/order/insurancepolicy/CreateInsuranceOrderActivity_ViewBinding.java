/*
 * Binds the views of the insurance order form to the fields of a CreateInsuranceOrderActivity, and
 * wires five of those views to its onViewClicked(View) method through ButterKnife's Utils lookups.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any root it is given. Each clickable view is kept in a field of this binder so that unbind can
 * detach its listener later. unbind clears the activity's view fields and those listeners, and it
 * can run only once per binder.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class CreateInsuranceOrderActivity_ViewBinding implements Unbinder {


    /**
     * Set by the constructor and nulled by unbind; a null value here is what marks the bindings as
     * already cleared.
     */
    private CreateInsuranceOrderActivity target;
    /**
     * These are the views that got a click listener, held so unbind can remove it; the activity's
     * own fields for the same views are nulled separately.
     */
    private View mTvGoodsClickView;
    private View mTvCarNoClickView;
    private View mEvOperatingClickView;
    private View mTvStartTimeClickView;
    private View mTvEndTimeClickView;

    public CreateInsuranceOrderActivity_ViewBinding(CreateInsuranceOrderActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public CreateInsuranceOrderActivity_ViewBinding(final CreateInsuranceOrderActivity target,
                                                    View source) {
        this.target = target;


        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'mEtMemberName'", EditText.class);
        target.mEtMemberMobile = Utils.findRequiredViewAsType(source, R.id.et_member_mobile, "field 'mEtMemberMobile'", EditText.class);
        // The view is looked up once and reused for the cast, the saved click reference and the
        // listener, because the same widget is both a field and a click source.
        View view = Utils.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods' and method 'onViewClicked'");
        target.mTvGoods = Utils.castView(view, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        mTvGoodsClickView = view;
        // The debouncing listener ignores further clicks until the first has been handled, so a
        // quick double tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on, so the activity tells the five click sources apart
                // by the view's id.
                target.onViewClicked(v);
            }
        });
        target.mRvCode = Utils.findRequiredViewAsType(source, R.id.rv_code, "field 'mRvCode'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_car_no, "field 'mTvCarNo' and method 'onViewClicked'");
        target.mTvCarNo = Utils.castView(view, R.id.tv_car_no, "field 'mTvCarNo'", TextView.class);
        mTvCarNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtCarModel = Utils.findRequiredViewAsType(source, R.id.et_car_model, "field 'mEtCarModel'", EditText.class);
        target.mEtCarEngine = Utils.findRequiredViewAsType(source, R.id.et_car_engine, "field 'mEtCarEngine'", EditText.class);
        target.mEtStartMileage = Utils.findRequiredViewAsType(source, R.id.et_start_mileage, "field 'mEtStartMileage'", EditText.class);
        target.mEtEndMileage = Utils.findRequiredViewAsType(source, R.id.et_end_mileage, "field 'mEtEndMileage'", EditText.class);
        target.mEtWorkerName = Utils.findRequiredViewAsType(source, R.id.et_worker_name, "field 'mEtWorkerName'", EditText.class);
        // The field mEvOperating is bound to the tv_operating id and is checked as a TextView.
        view = Utils.findRequiredView(source, R.id.tv_operating, "field 'mEvOperating' and method 'onViewClicked'");
        target.mEvOperating = Utils.castView(view, R.id.tv_operating, "field 'mEvOperating'", TextView.class);
        mEvOperatingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        mTvStartTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
        target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        mTvEndTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateInsuranceOrderActivity target = this.target;
        // A second call finds target null and throws, so each binder is unbound at most once.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that this binder drops its own reference to the activity.
        this.target = null;

        target.mTitleBar = null;
        target.mEtMemberName = null;
        target.mEtMemberMobile = null;
        target.mTvGoods = null;
        target.mRvCode = null;
        target.mTvCarNo = null;
        target.mEtCarModel = null;
        target.mEtCarEngine = null;
        target.mEtStartMileage = null;
        target.mEtEndMileage = null;
        target.mEtWorkerName = null;
        target.mEvOperating = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;


        // Removing the listeners takes the anonymous listener objects, which each hold the
        // activity as target, off the views.
        mTvGoodsClickView.setOnClickListener(null);
        mTvGoodsClickView = null;
        mTvCarNoClickView.setOnClickListener(null);
        mTvCarNoClickView = null;
        mEvOperatingClickView.setOnClickListener(null);
        mEvOperatingClickView = null;
        mTvStartTimeClickView.setOnClickListener(null);
        mTvStartTimeClickView = null;
        mTvEndTimeClickView.setOnClickListener(null);
        mTvEndTimeClickView = null;
    }
}
