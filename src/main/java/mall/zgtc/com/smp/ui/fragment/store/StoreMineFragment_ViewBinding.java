/*
 * Attaches StoreMineFragment's views to its fields: title bar, store image and name, provider name
 * and change row, contact, about and quit rows, refresh layout, review text, login area, ad
 * banner, join image, id and coupon rows, and the no-store panel. Every clickable one gets a
 * debouncing listener that forwards the tapped view, so the fragment's single handler decides by
 * id what each does. The constructor must run on the inflated layout and unbind once afterwards;
 * it then nulls all nineteen fields and removes every listener.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * Binds StoreMineFragment's views. The eleven clickable views send their clicks to
 * onViewClicked(View), which tells them apart by id.
 */
public class StoreMineFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbound; the anonymous listeners use the constructor's parameter instead, so they
     * stay live until unbind detaches them.
     */
    private StoreMineFragment target;

    /**
     * One field per clickable view, in binding order, so unbind can remove each listener after the
     * fragment's own field is nulled; adding a clickable view means a field here, a block in the
     * constructor and two lines in unbind.
     */
    private View tvStoreView;

    private View tvProviderNameView;

    private View llChangeProviderView;

    private View llContactSeverView;

    private View llAboutUsView;

    private View llQuitOutView;

    private View tvStoreReviewView;

    private View ivJoinView;

    private View tvLoginView;

    private View llChangeIdView;

    private View llCouponView;

    public StoreMineFragment_ViewBinding(final StoreMineFragment target, View source) {
        this.target = target;

        // Each clickable block reassigns this variable: it looks the view up untyped, casts it for
        // the field, remembers it and attaches the listener; the description text appears in the
        // exception if the lookup or cast fails.
        View view;
        // Views without a click use findRequiredViewAsType, which looks up and casts in one call
        // and throws at bind time if the id is missing or the type differs.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mIvStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'mIvStore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_store, "field 'mTvStore' and method 'onViewClicked'");
        target.mTvStore = Utils.castView(view, R.id.tv_store, "field 'mTvStore'", TextView.class);
        tvStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the view it received, so onViewClicked tells them apart
                // with getId; two taps before clicks are re-enabled, even on two different views,
                // produce one call.
                target.onViewClicked(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_provider_name, "field 'mTvProviderName' and method 'onViewClicked'");
        target.mTvProviderName = Utils.castView(view, R.id.tv_provider_name, "field 'mTvProviderName'", TextView.class);
        tvProviderNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_provider, "field 'mLlChangeProvider' and method 'onViewClicked'");
        target.mLlChangeProvider = Utils.castView(view, R.id.ll_change_provider, "field 'mLlChangeProvider'", LinearLayout.class);
        llChangeProviderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_contact_sever, "field 'mLlContactSever' and method 'onViewClicked'");
        target.mLlContactSever = Utils.castView(view, R.id.ll_contact_sever, "field 'mLlContactSever'", LinearLayout.class);
        llContactSeverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs' and method 'onViewClicked'");
        target.mLlAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'", LinearLayout.class);
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quit_out, "field 'mLlQuitOut' and method 'onViewClicked'");
        target.mLlQuitOut = Utils.castView(view, R.id.ll_quit_out, "field 'mLlQuitOut'", LinearLayout.class);
        llQuitOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_quit_out gets no listener of its own; the quit row's listener is on ll_quit_out.
        target.mTvQuitOut = Utils.findRequiredViewAsType(source, R.id.tv_quit_out, "field 'mTvQuitOut'", TextView.class);
        target.mSwLayout = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'mSwLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_store_review, "field 'mTvStoreReview' and method 'onViewClicked'");
        target.mTvStoreReview = Utils.castView(view, R.id.tv_store_review, "field 'mTvStoreReview'", TextView.class);
        tvStoreReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_mine_login and the ad banner are bound here without listeners.
        target.mRlMineLogin = Utils.findRequiredViewAsType(source, R.id.rl_mine_login, "field 'mRlMineLogin'", RelativeLayout.class);
        target.mAdVpStore = Utils.findRequiredViewAsType(source, R.id.ad_vp_store, "field 'mAdVpStore'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.iv_join, "field 'mIvJoin' and method 'onViewClicked'");
        target.mIvJoin = Utils.castView(view, R.id.iv_join, "field 'mIvJoin'", ImageView.class);
        ivJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is mTvLogins while the id is tv_login; the description string uses the field
        // name, so a failed lookup reports mTvLogins.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogins' and method 'onViewClicked'");
        target.mTvLogins = Utils.castView(view, R.id.tv_login, "field 'mTvLogins'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_id, "field 'mLlChangeId' and method 'onViewClicked'");
        target.mLlChangeId = Utils.castView(view, R.id.ll_change_id, "field 'mLlChangeId'", LinearLayout.class);
        llChangeIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
        target.mLlCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
        llCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last; a missing ll_noStore throws only after every listener above has been
        // attached.
        target.mLlNoStore = Utils.findRequiredViewAsType(source, R.id.ll_noStore, "field 'mLlNoStore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StoreMineFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the constructor's order, including the non-clickable ones, so the
        // fragment holds no view after unbind.
        target.mTitleBar = null;
        target.mIvStore = null;
        target.mTvStore = null;
        target.mTvName = null;
        target.mTvProviderName = null;
        target.mLlChangeProvider = null;
        target.mLlContactSever = null;
        target.mLlAboutUs = null;
        target.mLlQuitOut = null;
        target.mTvQuitOut = null;
        target.mSwLayout = null;
        target.mTvStoreReview = null;
        target.mRlMineLogin = null;
        target.mAdVpStore = null;
        target.mIvJoin = null;
        target.mTvLogins = null;
        target.mLlChangeId = null;
        target.mLlCoupon = null;
        target.mLlNoStore = null;

        // Each saved view loses its listener and is then forgotten; the listener held the fragment
        // through its captured parameter, so this step stops a late tap from reaching an unbound
        // fragment.
        tvStoreView.setOnClickListener(null);
        tvStoreView = null;
        tvProviderNameView.setOnClickListener(null);
        tvProviderNameView = null;
        llChangeProviderView.setOnClickListener(null);
        llChangeProviderView = null;
        llContactSeverView.setOnClickListener(null);
        llContactSeverView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        llQuitOutView.setOnClickListener(null);
        llQuitOutView = null;
        tvStoreReviewView.setOnClickListener(null);
        tvStoreReviewView = null;
        ivJoinView.setOnClickListener(null);
        ivJoinView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        llChangeIdView.setOnClickListener(null);
        llChangeIdView = null;
        llCouponView.setOnClickListener(null);
        llCouponView = null;
    }
}
