/*
 * Wires ServiceReviewFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's field, and routes clicks on the five buttons to
 * onViewClicked. unbind reverses all of it. The clickable views are also kept in this object's own
 * fields, so unbind can clear their listeners after nulling the fragment's fields. unbind may be
 * called only once.
 */
package mall.zgtc.com.smp.ui.fragment.applyservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class ServiceReviewFragment_ViewBinding implements Unbinder {
  private ServiceReviewFragment target;

  private View viewLlCall;
  private View viewTvBack;
  private View viewTvEdit;
  private View viewTvPre;
  private View viewTvSub;

  /**
   * Each findRequired call throws, with the field named in its description string, when the id is
   * missing from source or has the wrong type. A layout change that drops an id therefore fails
   * here rather than as a later null.
   */
  public ServiceReviewFragment_ViewBinding(final ServiceReviewFragment target, View source) {
    this.target = target;

    View view;
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'mLlCall' and method 'onViewClicked'");
    target.mLlCall = Utils.castView(view, R.id.ll_call, "field 'mLlCall'", LinearLayout.class);
    viewLlCall = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one. The clicked view is passed
    // on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'mTvPre' and method 'onViewClicked'");
    target.mTvPre = Utils.castView(view, R.id.tv_pre, "field 'mTvPre'", TextView.class);
    viewTvPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'mTvSub' and method 'onViewClicked'");
    target.mTvSub = Utils.castView(view, R.id.tv_sub, "field 'mTvSub'", TextView.class);
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_sub and iv_status get no listener, so unbind needs no extra reference to them.
    target.mLlSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'mLlSub'", LinearLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServiceReviewFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStatus = null;
    target.mTvReason = null;
    target.mTvTips = null;
    target.mLlCall = null;
    target.mTvBack = null;
    target.mTvEdit = null;
    target.mTvPre = null;
    target.mTvSub = null;
    target.mLlSub = null;
    target.mIvStatus = null;

    // Listeners are cleared through the stored views because the fragment's fields were already
    // nulled above.
    viewLlCall.setOnClickListener(null);
    viewLlCall = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvPre.setOnClickListener(null);
    viewTvPre = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
  }
}
