/*
 * Looks up the views of a ProviderOrderDetailsActivity inside a root view, stores them in the
 * activity's fields and hooks three click handlers, then undoes all of it in unbind. The
 * one-argument constructor uses the window's decor view as that root, so the activity's content
 * view must already be set. Each lookup fails at once with an IllegalStateException naming the
 * field when the id is missing or has the wrong view type. The three clickable views are also kept
 * in fields of their own, so unbind can remove their listeners after the activity's fields are
 * nulled.
 */
package mall.zgtc.com.smp.ui.provider.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * Binds the views of ProviderOrderDetailsActivity as its @BindView fields name them. tv_send,
 * tv_print and tv_change_logistics all route to onViewClicked(View), which switches on the id.
 */
public class ProviderOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here marks a binding that is already
   * cleared.
   */
  private ProviderOrderDetailsActivity target;

  /**
   * A second reference to the send view, kept so unbind can still reach it after target.mTvSend is
   * nulled.
   */
  private View viewTvSend;

  private View viewTvPrint;

  private View viewTvChangeLogistics;

  @UiThread
  public ProviderOrderDetailsActivity_ViewBinding(ProviderOrderDetailsActivity target) {
    // Any lookup below throws if setContentView has not run yet, because the ids are then absent
    // from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderOrderDetailsActivity_ViewBinding(final ProviderOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and the first missing id stops the constructor, leaving the
    // fields after it unset.
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_discount, "field 'mTvOrderDiscount'", TextView.class);
    target.mTvOrderCommission = Utils.findRequiredViewAsType(source, R.id.tv_order_commission, "field 'mTvOrderCommission'", TextView.class);
    target.mTvCommissionGet = Utils.findRequiredViewAsType(source, R.id.tv_commission_get, "field 'mTvCommissionGet'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    target.mTvDoneTime = Utils.findRequiredViewAsType(source, R.id.tv_done_time, "field 'mTvDoneTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // One lookup serves both the field and the listener; its description names both, so a missing
    // tv_send shows up in the error as field and method.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewTvSend = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so the single onViewClicked has to branch on
        // its id.
        target.onViewClicked(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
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
    view = Utils.findRequiredView(source, R.id.tv_change_logistics, "field 'mTvChangeLogistics' and method 'onViewClicked'");
    target.mTvChangeLogistics = Utils.castView(view, R.id.tv_change_logistics, "field 'mTvChangeLogistics'", TextView.class);
    viewTvChangeLogistics = view;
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
    ProviderOrderDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNo = null;
    target.mTvStoreName = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvRemark = null;
    target.mTvOrderNum = null;
    target.mTvOrderDiscount = null;
    target.mTvOrderCommission = null;
    target.mTvCommissionGet = null;
    target.mTvCreateTime = null;
    target.mTvPayTime = null;
    target.mTvSendTime = null;
    target.mTvDoneTime = null;
    target.mTvStatus = null;
    target.mLlBottom = null;
    target.mTvSend = null;
    target.mTitleBar = null;
    target.mRvGoods = null;
    target.mTvPrint = null;
    target.mTvChangeLogistics = null;

    // The listeners are removed last, through the saved views, because the activity's fields
    // pointing to those same views are already null.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvPrint.setOnClickListener(null);
    viewTvPrint = null;
    viewTvChangeLogistics.setOnClickListener(null);
    viewTvChangeLogistics = null;
  }
}
