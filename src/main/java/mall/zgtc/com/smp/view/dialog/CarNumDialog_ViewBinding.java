/*
 * Binds CarNumDialog's views to its fields by id, and routes clicks on the two radio buttons to
 * target.onViewClicked. unbind clears those fields and detaches both click listeners. It is meant
 * to run once per binding.
 */
package mall.zgtc.com.smp.view.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class CarNumDialog_ViewBinding implements Unbinder {
  private CarNumDialog target;

  private View rbSevenView;
  private View rbEightView;

  public CarNumDialog_ViewBinding(CarNumDialog target) {
    // With no root given, the dialog window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CarNumDialog_ViewBinding(final CarNumDialog target, View source) {
    this.target = target;

    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carnum, "field 'mTvCarNum'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'mGridView'", GridView.class);
    View view;
    // findRequiredView throws if the id is missing. The quoted text names the field and method, so
    // the error says what the layout lacks.
    view = Utils.findRequiredView(source, R.id.rb_seven, "field 'mRbSeven' and method 'onViewClicked'");
    target.mRbSeven = Utils.castView(view, R.id.rb_seven, "field 'mRbSeven'", RadioButton.class);
    // The view is kept so that unbind can remove its click listener later.
    rbSevenView = view;
    // The debouncing listener drops a click that arrives before its posted reset runs, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_eight, "field 'mRbEight' and method 'onViewClicked'");
    target.mRbEight = Utils.castView(view, R.id.rb_eight, "field 'mRbEight'", RadioButton.class);
    rbEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRgCarNoType = Utils.findRequiredViewAsType(source, R.id.rg_car_no_type, "field 'mRgCarNoType'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    CarNumDialog target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarNum = null;
    target.mGridView = null;
    target.mRbSeven = null;
    target.mRbEight = null;
    target.mRgCarNoType = null;

    // Removing the listeners means the radio buttons no longer reach the now-unbound target.
    rbSevenView.setOnClickListener(null);
    rbSevenView = null;
    rbEightView.setOnClickListener(null);
    rbEightView = null;
  }
}
