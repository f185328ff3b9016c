package mall.zgtc.com.smp.ui.prmine;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.utils.HtmlContentSpliceUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 奖励政策详情: the policy name ("title" extra) as the title and its HTML content ("content"
 * extra) in a WebView. Both come from RewardPolicyActivity; no request is made.
 */
public class RewardPolicyDetailsActivity extends BaseActivity {

    /**
     * Package-private so RewardPolicyDetailsActivity_ViewBinding can assign them.
     */
    TitleBar mTitleBar;
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_policy_details;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // setCenterTxt does not take null; without a name the layout's title stays.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setCenterTxt(title);
        }
        mWebView.loadDataWithBaseURL(null, HtmlContentSpliceUtils.splice(content), "text/html", "utf-8", null);
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View view) {
                finish();
            }
        });
    }

    @Override
    public void requestData() {

    }
}
