/*
 * Binds the pay-order screen's views into fields of the target activity and routes clicks on six
 * of them to its single onViewClicked(View) handler. The constructor looks each view up by id
 * under a source view, which defaults to the window's decor view, and casts it to the field's
 * type. For each clickable view it also keeps the view in a field of this binding so that unbind
 * can detach its listener later. unbind clears the activity's fields and listeners once, and
 * throws on any later call.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.title.TitleBar;

public class PayOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it stays set until unbind, and null afterwards marks the bindings as
     * cleared.
     */
    private PayOrderActivity target;

    /**
     * Each of these six fields holds a view that got a click listener here, kept only so unbind
     * can remove it; the address row is reachable through nothing else.
     */
    private View tvServiceNameView;
    private View tvCouponView;
    private View llWechatPayView;
    private View llAliPayView;
    private View tvPayView;
    private View llAddressView;

    public PayOrderActivity_ViewBinding(PayOrderActivity target) {
        // Binds against the whole window, so the activity's content view must already be set or
        // the required-view lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        // Lookup and cast are separate steps so the same view can be stored in the activity field
        // and also given a listener; the description text names both uses for the lookup's error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName' and method 'onViewClicked'");
        target.mTvServiceName = Utils.castView(view, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
        tvServiceNameView = view;
        // Butterknife's debouncing listener drops rapid repeat clicks; every listener in this
        // class calls the same onViewClicked, which must tell the views apart by the clicked view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mRvGoods'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon' and method 'onViewClicked'");
        target.mTvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        tvCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'mTvSubtotal'", TextView.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mIvSelectWechat = Utils.findRequiredViewAsType(source, R.id.iv_select_wechat, "field 'mIvSelectWechat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'mLlWechatPay' and method 'onViewClicked'");
        target.mLlWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'mLlWechatPay'", LinearLayout.class);
        llWechatPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvSelectAli = Utils.findRequiredViewAsType(source, R.id.iv_select_ali, "field 'mIvSelectAli'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'mLlAliPay' and method 'onViewClicked'");
        target.mLlAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'mLlAliPay'", LinearLayout.class);
        llAliPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPayWay = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'llPayWay'", LinearLayout.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The address row is bound only for its click, so no activity field receives it and unbind
        // has nothing to null for it.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayOrderActivity target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding already counts as cleared while
        // the rest of unbind runs.
        this.target = null;

        target.mTitleBar = null;
        target.mTvName = null;
        target.mTvAddress = null;
        target.mTvServiceName = null;
        target.mRvGoods = null;
        target.mTvCoupon = null;
        target.mTvSubtotal = null;
        target.mEtRemark = null;
        target.mIvSelectWechat = null;
        target.mLlWechatPay = null;
        target.mIvSelectAli = null;
        target.mLlAliPay = null;
        target.llPayWay = null;
        target.mTvTotal = null;
        target.mTvPay = null;

        // Removing each listener drops the anonymous listener's reference back to the activity
        // held by the view.
        tvServiceNameView.setOnClickListener(null);
        tvServiceNameView = null;
        tvCouponView.setOnClickListener(null);
        tvCouponView = null;
        llWechatPayView.setOnClickListener(null);
        llWechatPayView = null;
        llAliPayView.setOnClickListener(null);
        llAliPayView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
    }
}
