/*
 * Binds ChooseServiceCityFragment's three region text views to its fields and wires them and
 * tv_next to the fragment's click handler through debouncing listeners. unbind clears the fields
 * and detaches all four listeners, and may run only once.
 */
package mall.zgtc.com.smp.ui.fragment.applyservice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

/**
 * Connects the fragment's three region text views and four click targets. Every click goes to
 * onViewClicked(View), which switches on the view id.
 */
public class ChooseServiceCityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ChooseServiceCityFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach each view, including tv_next,
   * which has no field.
   */
  private View provinceView;
  private View cityView;
  private View areaView;
  private View nextView;

  /**
   * Each lookup is required, so a layout that lacks one of these ids, or has a view of another
   * type there, fails in this constructor with a message naming the field.
   */
  public ChooseServiceCityFragment_ViewBinding(final ChooseServiceCityFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    provinceView = view;
    // The listener forwards the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_next has no field. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseServiceCityFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and then the listeners, which capture the fragment, leaves no reference
    // from the views back to it.
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvArea = null;

    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
