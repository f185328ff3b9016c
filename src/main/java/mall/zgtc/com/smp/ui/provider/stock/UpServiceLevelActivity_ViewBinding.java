/*
 * Connects UpServiceLevelActivity's view fields to the views in its layout. The constructor looks
 * up each required id in the source view, casts it and assigns it to the activity field. tv_up
 * also gets a debounced click listener that calls onViewClicked. unbind works only once: it nulls
 * every field and detaches that listener, and a second call throws IllegalStateException.
 */
package mall.zgtc.com.smp.ui.provider.stock;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class UpServiceLevelActivity_ViewBinding implements Unbinder {
  private UpServiceLevelActivity target;

  private View viewTvUp;

  public UpServiceLevelActivity_ViewBinding(UpServiceLevelActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this binding is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public UpServiceLevelActivity_ViewBinding(final UpServiceLevelActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvMineLevel = Utils.findRequiredViewAsType(source, R.id.tv_mine_level, "field 'mTvMineLevel'", TextView.class);
    target.mTvMineMoney = Utils.findRequiredViewAsType(source, R.id.tv_mine_money, "field 'mTvMineMoney'", TextView.class);
    target.mLlMineLevel = Utils.findRequiredViewAsType(source, R.id.ll_mine_level, "field 'mLlMineLevel'", LinearLayout.class);
    target.mRvServiceLevel = Utils.findRequiredViewAsType(source, R.id.rv_service_level, "field 'mRvServiceLevel'", RecyclerView.class);
    // tv_up is looked up once, both for the field and for the click handler, and is kept in
    // viewTvUp so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'mTvUp' and method 'onViewClicked'");
    target.mTvUp = Utils.castView(view, R.id.tv_up, "field 'mTvUp'", TextView.class);
    viewTvUp = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous click
    // has been processed. This keeps a fast double tap from starting two bond orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvFirstTips = Utils.findRequiredViewAsType(source, R.id.tv_first_tips, "field 'mTvFirstTips'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvChooseTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_title, "field 'mTvChooseTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvAbility = Utils.findRequiredViewAsType(source, R.id.tv_mine_level_ability, "field 'mTvAbility'", TextView.class);
    target.mTvStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_price, "field 'mTvStockPrice'", TextView.class);
    target.mTvServiceLevel = Utils.findRequiredViewAsType(source, R.id.tv_service_level, "field 'mTvServiceLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    UpServiceLevelActivity target = this.target;
    // Clearing target makes any later unbind call fail at this check instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvMineLevel = null;
    target.mTvMineMoney = null;
    target.mLlMineLevel = null;
    target.mRvServiceLevel = null;
    target.mTvUp = null;
    target.mTvType = null;
    target.mTvFirstTips = null;
    target.mTvMobile = null;
    target.mTvChooseTitle = null;
    target.mTvMoney = null;
    target.mTvAbility = null;
    target.mTvStockPrice = null;
    target.mTvServiceLevel = null;

    // Removing the listener drops the anonymous class's reference to the activity that the
    // listener captured.
    viewTvUp.setOnClickListener(null);
    viewTvUp = null;
  }
}
