package mall.zgtc.com.smp.ui.common;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * Web page of an ad. The callers pass the ad's web address as "url" and its name as "title".
 */
public class AdDetailsActivity extends BaseActivity {
    TitleBar mTitleBar;
    LinearLayout mLlWeb;

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_details;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        // setCenterTxt does not take null, so an ad without a name keeps the layout's title.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setCenterTxt(title);
        }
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
        mWebView.loadUrl(getPageUrl());
    }

    /** The page to show: the ad's address. */
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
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
