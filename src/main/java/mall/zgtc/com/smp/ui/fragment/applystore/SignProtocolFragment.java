package mall.zgtc.com.smp.ui.fragment.applystore;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.data.request.ApplyStoreParams;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：签署经营协议。Agreeing submits the store application cached by step 2.
 */
public class SignProtocolFragment extends BaseFragment {

    /**
     * Set by SignProtocolFragment_ViewBinding; the protocol page is shown inside it.
     */
    LinearLayout mLlWeb;
    private WebView mWebView;
    /**
     * The application saved by AddStoreInfoFragment, posted right after its NextMessage(3).
     */
    private ApplyStoreParams mParams;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_protocol;
    }

    @Override
    public void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mWebView = new WebView(mBaseActivity);
        // Links stay inside this view instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mLlWeb.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.loadUrl(UrlsManager.STORE_PROTOCOL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object event) {
        if (event instanceof ApplyStoreParams) {
            mParams = (ApplyStoreParams) event;
        }
    }

    /**
     * 同意协议，正式提交门店注册
     */
    public void onViewClicked() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().registerMemberStore(mParams).subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                mLoadingDialog.dismiss();
                toReview();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                // no_data is the usual success reply.
                if (e.code == ApiErrorCode.no_data) {
                    toReview();
                } else {
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }));
    }

    /**
     * Locks Back so the protocol cannot be signed twice, refreshes the profile (it now has a store)
     * and shows the pending review.
     */
    private void toReview() {
        EventBus.getDefault().post(new BackEventMessage(false));
        EventBus.getDefault().post(new RefrshStoreMineInfoMessage());
        EventBus.getDefault().post(new NextMessage(4));
    }
}
