/*
 * Connects a GoodsDetailsFragment to the views of its inflated layout. The constructor looks up
 * each view by id under source and stores it in the fragment's fields. The tv_add_car, tv_login
 * and rl_shop_car views also get click listeners that forward to the fragment's onViewClicked with
 * the clicked view. unbind undoes all of this by nulling the fragment's fields and detaching the
 * three listeners, and it can succeed only once per binding.
 */
package mall.zgtc.com.smp.ui.goodsfragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.view.banner.BannerGoods;

public class GoodsDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind call is detected.
     */
    private GoodsDetailsFragment target;

    /**
     * Kept apart from the fragment's fields so that unbind can still detach the listeners after
     * those fields have been set to null.
     */
    private View viewTvAddCar;
    private View viewTvLogin;
    private View viewRlShopCar;

    public GoodsDetailsFragment_ViewBinding(final GoodsDetailsFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent under source or the view has another type. A layout missing any of these ids
        // therefore fails at bind time instead of leaving a null field.
        target.mVpGoodIv = Utils.findRequiredViewAsType(source, R.id.cb_vp, "field 'mVpGoodIv'", BannerGoods.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
        target.mTvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'mTvBuyPrice'", TextView.class);
        target.mTvSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_sell_price, "field 'mTvSellPrice'", TextView.class);
        target.mTvBuyAmount = Utils.findRequiredViewAsType(source, R.id.tv_buy_amount, "field 'mTvBuyAmount'", TextView.class);
        target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
        // Lookup and cast are split here because the same view is both stored and given a
        // listener; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'mTvAddCar' and method 'onViewClicked'");
        target.mTvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'mTvAddCar'", TextView.class);
        viewTvAddCar = view;
        // The debouncing listener drops clicks that arrive before clicking is re-enabled after a
        // previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The fragment tells these three click sources apart by the id of clickedView.
                target.onViewClicked(clickedView);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.tvBuyMultiple = Utils.findRequiredViewAsType(source, R.id.tv_buy_multiple, "field 'tvBuyMultiple'", TextView.class);
        target.mWebSale = Utils.findRequiredViewAsType(source, R.id.web_sale, "field 'mWebSale'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvSymbolPrice = Utils.findRequiredViewAsType(source, R.id.tv_symbol_price, "field 'mTvSymbolPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shop_car, "field 'mRlShopCar' and method 'onViewClicked'");
        target.mRlShopCar = Utils.castView(view, R.id.rl_shop_car, "field 'mRlShopCar'", RelativeLayout.class);
        viewRlShopCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailsFragment target = this.target;
        // A repeated unbind fails here before touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpGoodIv = null;
        target.mTvGoodsName = null;
        target.mTvBuyPrice = null;
        target.mTvSellPrice = null;
        target.mTvBuyAmount = null;
        target.mLlWeb = null;
        target.mTvAddCar = null;
        target.mWebView = null;
        target.mIvClose = null;
        target.tvBuyMultiple = null;
        target.mWebSale = null;
        target.mTvLogin = null;
        target.mTvSymbolPrice = null;
        target.mRlShopCar = null;
        target.mTvNum = null;

        // Clearing the listeners releases the anonymous listener objects, each of which captures
        // the fragment.
        viewTvAddCar.setOnClickListener(null);
        viewTvAddCar = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewRlShopCar.setOnClickListener(null);
        viewRlShopCar = null;
    }
}
