/*
 * Shows the result screen after a service-level change. initView picks the status text from the
 * launching intent's "type" extra. The title bar's left button closes the screen, and tapping the
 * stock text posts a ChangeFragmentMessage before closing.
 */
package mall.zgtc.com.smp.ui.provider.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.message.ChangeFragmentMessage;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class UpServiceResultActivity extends BaseActivity {
    TextView mTvStatus;
    LinearLayout mLlCall;
    TextView mTvStock;
    TitleBar mTitleBar;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_service_result;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        // An absent "type" extra reads as 0, the upgrade; UpServiceLevelActivity sends 1 after a
        // first choice.
        type = getIntent().getIntExtra("type",0);
        // Any nonzero type, not only 1, takes the else branch and shows the selection message.
        if (type == 0) {
            mTvStatus.setText("升级成功");
        }else{
            mTvStatus.setText("选择成功");
        }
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
        // ButterKnife.bind fills the view fields and routes clicks to onViewClicked through the
        // generated binding class. It looks views up in the window, so it must run after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Called by the debounced listeners on ll_call and tv_stock. Other ids match no case and do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call:
                break;
            case R.id.tv_stock:
                // Posts a ChangeFragmentMessage carrying 1 to every EventBus subscriber of that
                // type before this screen finishes.
                EventBus.getDefault().post(new ChangeFragmentMessage(1));
                Intent intent = new Intent(mBaseActivity, ProviderHomeActivity.class).putExtra("position",1);
                finish();
                break;
        }
    }
}
