/*
 * Binds the order screen's views into the activity's fields by id and routes clicks on the plate,
 * work-time and submit views to onViewClicked; unbind reverses both steps. The activity's onCreate
 * builds this binding through ButterKnife.bind after super.onCreate, and each listener calls back
 * into the same target.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class CreateInsuranceAntifreezeOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it, which marks the binding as spent.
   */
  private CreateInsuranceAntifreezeOrderActivity target;

  /**
   * Views that were given a listener are kept so that unbind can clear each listener.
   */
  private View viewTvSubmit;

  private View viewTvCarNo;

  private View viewTvWorkTime;

  @UiThread
  public CreateInsuranceAntifreezeOrderActivity_ViewBinding(CreateInsuranceAntifreezeOrderActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateInsuranceAntifreezeOrderActivity_ViewBinding(
      final CreateInsuranceAntifreezeOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'mEtMemberName'", EditText.class);
    target.mEtMemberMobile = Utils.findRequiredViewAsType(source, R.id.et_member_mobile, "field 'mEtMemberMobile'", EditText.class);
    target.mRvCode = Utils.findRequiredViewAsType(source, R.id.rv_code, "field 'mRvCode'", RecyclerView.class);
    // One lookup feeds both the field and the click wiring; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_car_no, "field 'mTvCarNo' and method 'onViewClicked'");
    target.mTvCarNo = Utils.castView(view, R.id.tv_car_no, "field 'mTvCarNo'", TextView.class);
    viewTvCarNo = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a fast double tap opens a dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCarVin = Utils.findRequiredViewAsType(source, R.id.et_car_vin, "field 'mEtCarVin'", EditText.class);
    target.mEtCarModel = Utils.findRequiredViewAsType(source, R.id.et_car_model, "field 'mEtCarModel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_work_time, "field 'mTvWorkTime' and method 'onViewClicked'");
    target.mTvWorkTime = Utils.castView(view, R.id.tv_work_time, "field 'mTvWorkTime'", TextView.class);
    viewTvWorkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtWorkName = Utils.findRequiredViewAsType(source, R.id.et_work_name, "field 'mEtWorkName'", EditText.class);
    target.mEtStartMileage = Utils.findRequiredViewAsType(source, R.id.et_start_mileage, "field 'mEtStartMileage'", EditText.class);
    target.mEtEndMileage = Utils.findRequiredViewAsType(source, R.id.et_end_mileage, "field 'mEtEndMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateInsuranceAntifreezeOrderActivity target = this.target;
    // The target is cleared before the fields, so a second call throws here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtMemberName = null;
    target.mEtMemberMobile = null;
    target.mRvCode = null;
    target.mTvCarNo = null;
    target.mEtCarVin = null;
    target.mEtCarModel = null;
    target.mTvWorkTime = null;
    target.mEtWorkName = null;
    target.mEtStartMileage = null;
    target.mEtEndMileage = null;
    target.mTvSubmit = null;

    // Listeners are removed because each one holds the activity through target.
    viewTvCarNo.setOnClickListener(null);
    viewTvCarNo = null;
    viewTvWorkTime.setOnClickListener(null);
    viewTvWorkTime = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
