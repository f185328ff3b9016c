/*
 * Connects ChooseStoreCityFragment to its layout. The constructor finds the four selector text
 * views and the next button in the source view, stores the text views in the fragment's fields,
 * and routes clicks on all five to onViewClicked. unbind reverses this and may run only once.
 */
package mall.zgtc.com.smp.ui.fragment.applystore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class ChooseStoreCityFragment_ViewBinding implements Unbinder {
  private ChooseStoreCityFragment target;

  /**
   * Held so that unbind can detach the click listeners.
   */
  private View provinceView;
  private View cityView;
  private View areaView;
  private View providerView;
  private View nextView;

  public ChooseStoreCityFragment_ViewBinding(final ChooseStoreCityFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. The quoted text names the field and method for
    // that failure.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'mTvProvince' and method 'onViewClicked'");
    target.mTvProvince = Utils.castView(view, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    provinceView = view;
    // The clicked view is passed through, and onViewClicked switches on its id.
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
    view = Utils.findRequiredView(source, R.id.tv_provider, "field 'mTvProvider' and method 'onViewClicked'");
    target.mTvProvider = Utils.castView(view, R.id.tv_provider, "field 'mTvProvider'", TextView.class);
    providerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The next button has no field in the fragment, only the click route.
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
    ChooseStoreCityFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvArea = null;
    target.mTvProvider = null;

    // Removing each listener drops its reference to the fragment held through target.
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    providerView.setOnClickListener(null);
    providerView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
