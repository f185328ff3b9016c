package mall.zgtc.com.smp.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * The user service agreement, opened from the login screen. It shows
 * UrlsManager.USER_SERVICE_PROTOCOL.
 */
public class LoginProtocolActivity extends BaseActivity {
    TitleBar mTitleBar;
    LinearLayout mLlWeb;

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_protocol;
    }

    @Override
    public void initView() {
        mWebView = new WebView(this);
        mLlWeb.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(UrlsManager.USER_SERVICE_PROTOCOL);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                super.clickLeft(view);
                finish();
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        mLlWeb.removeView(mWebView);
        mWebView.destroy();
        super.onDestroy();
    }
}
