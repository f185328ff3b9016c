/*
 * Connects PvMineFragment to views in its inflated layout. The constructor looks up each required
 * id under source and stores the typed view in the matching fragment field. For twelve of these
 * views it also installs a debouncing click listener that passes the clicked view to
 * target.onViewClicked(View), so the fragment tells them apart by id. Those twelve views are also
 * kept in private fields so unbind can detach their listeners later. unbind clears the fragment's
 * twenty-two view fields and every listener, and a second call throws IllegalStateException.
 */
package mall.zgtc.com.smp.ui.fragment.provider;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class PvMineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is what makes a repeated unbind
   * fail.
   */
  private PvMineFragment target;

  /**
   * This and the other view fields below hold the same view objects that received click listeners,
   * so unbind can reach each one with setOnClickListener(null) without going through the fragment.
   */
  private View viewTvProvider;

  private View viewTvProviderReview;

  private View viewLlReconciliationSettlement;

  private View viewLlPromotionStore;

  private View viewLlDataAnalysis;

  private View viewLlSubsidy;

  private View viewLlAboutUs;

  private View viewLlContactSever;

  private View viewLlQuitOut;

  private View viewLlChangeId;

  private View viewTvGoLevel;

  private View viewTvLogin;

  /**
   * Precondition: source must contain every id looked up below. Utils.findRequiredView throws when
   * an id is absent, and castView throws when the view has a different type; the quoted field and
   * method text appears in that error message.
   */
  public PvMineFragment_ViewBinding(final PvMineFragment target, View source) {
    this.target = target;

    View view;
    // Views that are only fields are found and cast in one call, and no reference to them is kept
    // here because they get no listener.
    target.mIvProvider = Utils.findRequiredViewAsType(source, R.id.iv_provider, "field 'mIvProvider'", ImageView.class);
    // A view that is both a field and clickable is looked up once, cast for the field, and kept in
    // viewTvProvider for unbind.
    view = Utils.findRequiredView(source, R.id.tv_provider, "field 'mTvProvider' and method 'onViewClicked'");
    target.mTvProvider = Utils.castView(view, R.id.tv_provider, "field 'mTvProvider'", TextView.class);
    viewTvProvider = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Passing p0
    // lets the fragment's single onViewClicked handler branch on the view's id for all twelve
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvProviderLeave and mTvName are display-only, unlike the tv_provider view bound just above
    // them.
    target.mTvProviderLeave = Utils.findRequiredViewAsType(source, R.id.tv_provider_leave, "field 'mTvProviderLeave'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_provider_review, "field 'mTvProviderReview' and method 'onViewClicked'");
    target.mTvProviderReview = Utils.castView(view, R.id.tv_provider_review, "field 'mTvProviderReview'", TextView.class);
    viewTvProviderReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reconciliation_settlement, "field 'mLlReconciliationSettlement' and method 'onViewClicked'");
    target.mLlReconciliationSettlement = Utils.castView(view, R.id.ll_reconciliation_settlement, "field 'mLlReconciliationSettlement'", LinearLayout.class);
    viewLlReconciliationSettlement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_promotion_store, "field 'mLlPromotionStore' and method 'onViewClicked'");
    target.mLlPromotionStore = Utils.castView(view, R.id.ll_promotion_store, "field 'mLlPromotionStore'", LinearLayout.class);
    viewLlPromotionStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_analysis, "field 'mLlDataAnalysis' and method 'onViewClicked'");
    target.mLlDataAnalysis = Utils.castView(view, R.id.ll_data_analysis, "field 'mLlDataAnalysis'", LinearLayout.class);
    viewLlDataAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_subsidy, "field 'mLlSubsidy' and method 'onViewClicked'");
    target.mLlSubsidy = Utils.castView(view, R.id.ll_subsidy, "field 'mLlSubsidy'", LinearLayout.class);
    viewLlSubsidy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs' and method 'onViewClicked'");
    target.mLlAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_sever, "field 'mLlContactSever' and method 'onViewClicked'");
    target.mLlContactSever = Utils.castView(view, R.id.ll_contact_sever, "field 'mLlContactSever'", LinearLayout.class);
    viewLlContactSever = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quit_out, "field 'mLlQuitOut' and method 'onViewClicked'");
    target.mLlQuitOut = Utils.castView(view, R.id.ll_quit_out, "field 'mLlQuitOut'", LinearLayout.class);
    viewLlQuitOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_id, "field 'mLlChangeId' and method 'onViewClicked'");
    target.mLlChangeId = Utils.castView(view, R.id.ll_change_id, "field 'mLlChangeId'", LinearLayout.class);
    viewLlChangeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The swipe layout is bound as a field only; any refresh handling has to be set up by the
    // fragment itself.
    target.mSwLayout = Utils.findRequiredViewAsType(source, R.id.swLayout, "field 'mSwLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_level, "field 'mTvGoLevel' and method 'onViewClicked'");
    target.mTvGoLevel = Utils.castView(view, R.id.tv_go_level, "field 'mTvGoLevel'", TextView.class);
    viewTvGoLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the ll_quit_out row takes the quit click; the tv_quit_out text is bound without a
    // listener.
    target.mTvQuitOut = Utils.findRequiredViewAsType(source, R.id.tv_quit_out, "field 'mTvQuitOut'", TextView.class);
    target.mLlNoService = Utils.findRequiredViewAsType(source, R.id.ll_no_service, "field 'mLlNoService'", LinearLayout.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.llRewardClaim = Utils.findRequiredViewAsType(source, R.id.ll_reward_claim, "field 'llRewardClaim'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Here the field name mTvLogins differs from the id tv_login, and the error text quotes the
    // field name.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogins' and method 'onViewClicked'");
    target.mTvLogins = Utils.castView(view, R.id.tv_login, "field 'mTvLogins'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlMineLogin is the last lookup. If any earlier id is missing, the constructor throws before
    // reaching here and leaves the fragment only partly bound.
    target.mRlMineLogin = Utils.findRequiredViewAsType(source, R.id.rl_mine_login, "field 'mRlMineLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so the state check above fails
    // on any later call, even if this one throws partway through.
    PvMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment no longer refers to a view hierarchy that is
    // being torn down. Any fragment code that runs after unbind will see null views.
    target.mIvProvider = null;
    target.mTvProvider = null;
    target.mTvProviderLeave = null;
    target.mTvName = null;
    target.mTvProviderReview = null;
    target.mLlReconciliationSettlement = null;
    target.mLlPromotionStore = null;
    target.mLlDataAnalysis = null;
    target.mLlSubsidy = null;
    target.mLlAboutUs = null;
    target.mLlContactSever = null;
    target.mLlQuitOut = null;
    target.mLlChangeId = null;
    target.mSwLayout = null;
    target.mTvGoLevel = null;
    target.mTvQuitOut = null;
    target.mLlNoService = null;
    target.llLevel = null;
    target.llRewardClaim = null;
    target.mTitleBar = null;
    target.mTvLogins = null;
    target.mRlMineLogin = null;

    // Each anonymous listener captures target, so clearing the listeners removes the views' path
    // back to the fragment. The twelve views here match the twelve that got listeners in the
    // constructor.
    viewTvProvider.setOnClickListener(null);
    viewTvProvider = null;
    viewTvProviderReview.setOnClickListener(null);
    viewTvProviderReview = null;
    viewLlReconciliationSettlement.setOnClickListener(null);
    viewLlReconciliationSettlement = null;
    viewLlPromotionStore.setOnClickListener(null);
    viewLlPromotionStore = null;
    viewLlDataAnalysis.setOnClickListener(null);
    viewLlDataAnalysis = null;
    viewLlSubsidy.setOnClickListener(null);
    viewLlSubsidy = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewLlContactSever.setOnClickListener(null);
    viewLlContactSever = null;
    viewLlQuitOut.setOnClickListener(null);
    viewLlQuitOut = null;
    viewLlChangeId.setOnClickListener(null);
    viewLlChangeId = null;
    viewTvGoLevel.setOnClickListener(null);
    viewTvGoLevel = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
