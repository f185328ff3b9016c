/*
 * Binds the seven views of the payment-result layout into OrderPayResultActivity and sends clicks
 * on the examine-order and go-home views to its onViewClicked through debouncing listeners.
 * unbind() later nulls those fields and detaches both listeners. It may be called only once per
 * binding.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class OrderPayResultActivity_ViewBinding implements Unbinder {
  private OrderPayResultActivity target;

  /**
   * Kept apart from the activity's fields so unbind can detach this view's listener after
   * target.mTvExamineOrder is nulled. viewTvGoHome serves the same purpose.
   */
  private View viewTvExamineOrder;

  private View viewTvGoHome;

  public OrderPayResultActivity_ViewBinding(OrderPayResultActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayResultActivity_ViewBinding(final OrderPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'mTvPayResult'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    // Throws if the id is absent. The text names both the field and the handler in that error.
    view = Utils.findRequiredView(source, R.id.tv_examine_order, "field 'mTvExamineOrder' and method 'onViewClicked'");
    target.mTvExamineOrder = Utils.castView(view, R.id.tv_examine_order, "field 'mTvExamineOrder'", TextView.class);
    viewTvExamineOrder = view;
    // The debouncing listener ignores a click that closely follows another, so a double tap cannot
    // start OrderDetailsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'mTvGoHome' and method 'onViewClicked'");
    target.mTvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'mTvGoHome'", TextView.class);
    viewTvGoHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'mIvPayResult'", ImageView.class);
    target.mLlPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_pay_money, "field 'mLlPayMoney'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderPayResultActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvPayResult = null;
    target.mTvPayMoney = null;
    target.mTvExamineOrder = null;
    target.mTvGoHome = null;
    target.mIvPayResult = null;
    target.mLlPayMoney = null;

    // Detaching the listeners releases their reference to the activity through these views.
    viewTvExamineOrder.setOnClickListener(null);
    viewTvExamineOrder = null;
    viewTvGoHome.setOnClickListener(null);
    viewTvGoHome = null;
  }
}
