package mall.zgtc.com.smp.ui.store.applyservice;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务流程: the service-station description page with the button that starts the application.
 */
public class ServiceDescriptionActivity extends BaseActivity {
    TitleBar mTitleBar;
    LinearLayout mLlWeb;
    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_description;
    }

    @Override
    public void initView() {
        mWebView = new WebView(mBaseActivity);
        // Links stay inside this view instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mLlWeb.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.loadUrl(UrlsManager.SERVICE_DESCRIPTION);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                finish();
            }
        });
    }

    @Override
    public void requestData() {
    }

    /**
     * 申请服务站. A member goes to step 1 of the application; a guest logs in as a service station
     * first, and LoginActivity then opens the step that fits the account.
     */
    public void onViewClicked() {
        if (SPManger.getMemberId() != -1) {
            startActivity(new Intent(mBaseActivity, ServiceApplyActivity.class));
            EventBus.getDefault().postSticky(new ServiceApplyNextMessage(1));
        } else {
            ARouter.getInstance().build("/ui/common/LoginActivity").withInt("type", 1).navigation();
        }
    }
}
