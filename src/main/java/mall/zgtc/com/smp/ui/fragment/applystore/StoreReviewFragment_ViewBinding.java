/*
 * Connects StoreReviewFragment to its inflated layout: the constructor looks up ten views by id,
 * assigns them to the fragment's fields and gives five of them click listeners that forward to
 * onViewClicked. unbind reverses this, clearing the fields and listeners, and may run only once.
 */
package mall.zgtc.com.smp.ui.fragment.applystore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;

public class StoreReviewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StoreReviewFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners even after the fragment's
   * fields are cleared.
   */
  private View viewLlCall;
  private View viewTvBack;
  private View viewTvEdit;
  private View viewTvPre;
  private View viewTvSub;

  public StoreReviewFragment_ViewBinding(final StoreReviewFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
    // in the message.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    View view;
    // The view is looked up once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'mLlCall' and method 'onViewClicked'");
    target.mLlCall = Utils.castView(view, R.id.ll_call, "field 'mLlCall'", LinearLayout.class);
    viewLlCall = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been let
    // through, so rapid double taps reach onViewClicked once.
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
    target.mLlSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'mLlSub'", LinearLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreReviewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be freed along with the fragment's view.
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

    // Removing each listener drops the anonymous class's reference to the fragment.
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
