/*
 * Shows the about screen: it gives the status bar the light setting, closes when the title bar's
 * left action is pressed, and fetches nothing in requestData.
 */
package mall.zgtc.com.smp.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.utils.statusbar.StatusBarUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 关于我们
 */

public class AboutUsActivity extends BaseActivity {
    TitleBar mTitleBar;

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setLightStatusBar(this, true);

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mTitleBar from activity_about_us; the field stays null until this runs, and
        // addClickListener dereferences it.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
