/*
 * Finds each view the detail activity needs in a root view and stores it in the activity's
 * package-private fields, then clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the layout has been set.
 * Utils.findRequiredViewAsType fails with the quoted field description when an id is absent or
 * names a view of another type.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ReconciliationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private ReconciliationDetailActivity target;

  public ReconciliationDetailActivity_ViewBinding(ReconciliationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must resolve to the listed type somewhere under source, or construction fails for
   * that field.
   */
  public ReconciliationDetailActivity_ViewBinding(ReconciliationDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
    target.mTvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'mTvSettleTime'", TextView.class);
    target.mTvSettleWay = Utils.findRequiredViewAsType(source, R.id.tv_settle_way, "field 'mTvSettleWay'", TextView.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    ReconciliationDetailActivity target = this.target;
    // A second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvStoreName = null;
    target.mTvMoney = null;
    target.mTvStatus = null;
    target.mTvCreateTime = null;
    target.mTvReceiveTime = null;
    target.mTvSettleTime = null;
    target.mTvSettleWay = null;
    target.mTvPayWay = null;
    target.mTvNickName = null;
  }
}
