package mall.zgtc.com.smp.ui.fragment.applyservice;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.data.request.ApplyServiceParams;
import mall.zgtc.com.smp.message.BackServiceEventMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：签署服务协议。Agreeing submits the service-station application cached by step 2.
 */
public class SignServiceProtocolFragment extends BaseFragment {

    /**
     * Set by SignServiceProtocolFragment_ViewBinding; the protocol page is shown inside it.
     */
    LinearLayout mLlWeb;
    private WebView mWebView;
    /**
     * The application saved by AddServiceInfoFragment, posted right after its
     * ServiceApplyNextMessage(3).
     */
    private ApplyServiceParams mParams;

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
        mWebView.loadUrl(UrlsManager.SERVICE_PROTOCOL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object event) {
        if (event instanceof ApplyServiceParams) {
            mParams = (ApplyServiceParams) event;
        }
    }

    /**
     * 同意协议，正式提交服务站申请
     */
    public void onViewClicked() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().registerService(mParams).subscribeWith(new HttpResultObserver<Object>() {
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
     * Locks Back so the protocol cannot be signed twice, refreshes the profile (it now has a
     * service station) and shows the pending review.
     */
    private void toReview() {
        EventBus.getDefault().post(new BackServiceEventMessage(false));
        EventBus.getDefault().post(new RefrshStoreMineInfoMessage());
        EventBus.getDefault().post(new ServiceApplyNextMessage(4));
    }
}
