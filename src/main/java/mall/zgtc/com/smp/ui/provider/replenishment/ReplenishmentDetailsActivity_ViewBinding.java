/*
 * Connects ReplenishmentDetailsActivity to its layout: the constructor looks up each view by id,
 * checks its type and stores it in the activity's field. It also attaches debouncing click
 * listeners to four views that all call onViewClicked. unbind undoes this once, clearing the
 * fields and removing the listeners; the views that carry listeners are kept in their own fields
 * so unbind can still reach them after the activity's fields are cleared.
 */
package mall.zgtc.com.smp.ui.provider.replenishment;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ReplenishmentDetailsActivity_ViewBinding implements Unbinder {
  private ReplenishmentDetailsActivity target;

  private View viewLlOrderNo;

  private View viewTvPrint;

  private View viewTvSureReceive;

  private View viewTvCopy;

  @UiThread
  public ReplenishmentDetailsActivity_ViewBinding(@NonNull ReplenishmentDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplenishmentDetailsActivity_ViewBinding(@NonNull final ReplenishmentDetailsActivity target,
      @NonNull View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error raised when a required view is missing or is of
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mIvIndication = Utils.findRequiredViewAsType(source, R.id.iv_indication, "field 'mIvIndication'", ImageView.class);
    // Looked up once as a plain View, so the same reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_order_no, "field 'mLlOrderNo' and method 'onViewClicked'");
    target.mLlOrderNo = Utils.castView(view, R.id.ll_order_no, "field 'mLlOrderNo'", LinearLayout.class);
    viewLlOrderNo = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
    target.mTvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'mTvLogisticsInfo'", TextView.class);
    target.mTvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'mTvLogisticsNo'", TextView.class);
    target.mLlLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'mLlLogistics'", LinearLayout.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onViewClicked'");
    target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
    viewTvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_receive, "field 'mTvSureReceive' and method 'onViewClicked'");
    target.mTvSureReceive = Utils.castView(view, R.id.tv_sure_receive, "field 'mTvSureReceive'", TextView.class);
    viewTvSureReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy view has no field in the activity; only its click listener is bound, and this
    // reference is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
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
    ReplenishmentDetailsActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvOrderNo = null;
    target.mIvIndication = null;
    target.mLlOrderNo = null;
    target.mTvCreateTime = null;
    target.mTvSendTime = null;
    target.mTvReceiveTime = null;
    target.mTvLogisticsInfo = null;
    target.mTvLogisticsNo = null;
    target.mLlLogistics = null;
    target.mTvValue = null;
    target.mRvGoods = null;
    target.mTvPrint = null;
    target.mTvSureReceive = null;

    // Listeners are removed so the views no longer hold the anonymous listener objects that
    // reference the activity.
    viewLlOrderNo.setOnClickListener(null);
    viewLlOrderNo = null;
    viewTvPrint.setOnClickListener(null);
    viewTvPrint = null;
    viewTvSureReceive.setOnClickListener(null);
    viewTvSureReceive = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
  }
}
