/*
 * Shows the user's service party: addClickListener writes the name kept by SPManger into
 * mTvServiceName and makes the title bar's left action close the screen. onViewClicked, wired to
 * the link text by the binding class, starts a call to a fixed customer-service number.
 */
package mall.zgtc.com.smp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.utils.CallPhoneUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 修改服务方
 */

public class ChangeServiceActivity extends BaseActivity {
    TitleBar mTitleBar;
    TextView mTvServiceName;
    TextView mTvLink;


    @Override
    public void requestData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void addClickListener() {
        //设置服务方名称
        mTvServiceName.setText(SPManger.getAssocSeverName());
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
        // Assigns the title bar, service-name and link fields; none of them is set before this
        // call.
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        //联系客服
        CallPhoneUtils.callPhone(mBaseActivity, "4000-000-000");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_service;
    }
}
