/*
 * Binds the views of an order-details layout into the matching fields of OrderDetailsActivity and
 * routes clicks on five of them (more, call, pay, logistics, done) to the activity's single
 * onViewClicked handler. The constructor fills every field and attaches the listeners. unbind() is
 * the reverse step: it nulls the fields, detaches the listeners and may run only once per binding.
 * The private View fields exist only so unbind can still reach the clickable views after the
 * activity's own fields have been cleared.
 */
package mall.zgtc.com.smp.ui.store.order;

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

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is also how a second unbind
   * call is detected.
   */
  private OrderDetailsActivity target;

  /**
   * Holds the same view as target.mIvMore but stays reachable here, so unbind can remove its click
   * listener after the activity field is nulled; the other four View fields follow the same
   * pattern.
   */
  private View viewIvMore;

  private View viewTvCall;

  private View viewTvPay;

  private View viewTvLogistics;

  private View viewTvDone;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not the
    // requested type; the quoted text names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mTvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'mTvOrderTotal'", TextView.class);
    target.mTvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'mTvOrderDiscount'", TextView.class);
    target.mTvOrderPay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'mTvOrderPay'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    target.mTvDoneTime = Utils.findRequiredViewAsType(source, R.id.tv_done_time, "field 'mTvDoneTime'", TextView.class);
    // Clickable views are handled in four steps: look the view up untyped, cast it for the field,
    // keep it for unbind, then attach the listener. All five forward to the same onViewClicked,
    // which has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    viewIvMore = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'mTvLogistics' and method 'onViewClicked'");
    target.mTvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'mTvLogistics'", TextView.class);
    viewTvLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'mTvDone' and method 'onViewClicked'");
    target.mTvDone = Utils.castView(view, R.id.tv_done, "field 'mTvDone'", TextView.class);
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener, so there is nothing to keep for unbind.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Calling unbind twice fails loudly instead of silently nulling an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partial failure below leaves this binding
    // marked as unbound.
    this.target = null;

    target.mTitleBar = null;
    target.mTvOrderStatus = null;
    target.mTvTips = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvServiceName = null;
    target.mRvGoods = null;
    target.mTvOrderTotal = null;
    target.mTvOrderDiscount = null;
    target.mTvOrderPay = null;
    target.mTvOrderNum = null;
    target.mTvCreateTime = null;
    target.mTvPayTime = null;
    target.mTvSendTime = null;
    target.mTvDoneTime = null;
    target.mIvMore = null;
    target.mTvCall = null;
    target.mTvPay = null;
    target.mTvLogistics = null;
    target.mTvDone = null;
    target.mLlBottom = null;
    target.mTvRemark = null;
    target.mTvStoreName = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity, from the views.
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvLogistics.setOnClickListener(null);
    viewTvLogistics = null;
    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
  }
}
