/*
 * Lets the user enter an antifreeze code, queries it, shows the code with its use status, and
 * hands the found bean back to the calling screen through setResult. mType comes from the "type"
 * extra with a default of 1. It is sent with the query and also decides which screen class the
 * result intent names. mAntiIcingFluidBean holds the latest successful query, is cleared on
 * failure, and must be present before a confirm click returns anything.
 */
package mall.zgtc.com.smp.ui.store.order.insurancepolicy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.insurancepolicy.AntiIcingFluidBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

public class QueryAntifreezeCodeActivity extends BaseActivity {

    TitleBar mTitleBar;
    EditText mEtSearchCode;
    LinearLayout mLlSearch;
    TextView mTvCode;
    TextView mTvUseStatus;
    LinearLayout mLlCodeMessage;
    private AntiIcingFluidBean mAntiIcingFluidBean;
    private int mType;

    @Override
    public void initView() {
        // A missing extra gives 1, which also selects the first branch in onViewClicked.
        mType = getIntent().getIntExtra("type", 1);
        mEtSearchCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action runs the same query as the search button; returning
                // true consumes it, and other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String code = mEtSearchCode.getText().toString();
                    queryCode(code);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void requestData() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_antifreeze_code;
    }

    /**
     * Receives clicks on ll_search, ll_code_message and tv_sure through the binding class, and
     * branches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                String code = mEtSearchCode.getText().toString();
                queryCode(code);
                break;
            case R.id.ll_code_message:
            case R.id.tv_sure:
                // Null before any query and after a failed one, so neither confirm view can return
                // a stale result.
                if (mAntiIcingFluidBean == null) {
                    ToastUtils.showShortToast("无防冻液编码可用");
                    return;
                }
                // A status of 1 is refused here; onNext shows 0 as usable and any other value as
                // used.
                if (mAntiIcingFluidBean.getFluidStatus() == 1) {
                    ToastUtils.showShortToast("该编码不可用");
                    return;
                }
                // Both branches put the bean under "antifreezeBean" with RESULT_OK, and only the
                // class named in the intent differs.
                if (mType == 1) {
                    Intent intent = new Intent(mBaseActivity, CreateInsuranceAntifreezeOrderActivity.class);
                    intent.putExtra("antifreezeBean", mAntiIcingFluidBean);
                    setResult(RESULT_OK, intent);
                } else {
                    Intent intent = new Intent(mBaseActivity, CreateInsuranceOrderActivity.class);
                    intent.putExtra("antifreezeBean", mAntiIcingFluidBean);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;

        }
    }

    /**
     * Shows the loading dialog, and both callbacks dismiss it, so it closes on success and on
     * error.
     */
    public void queryCode(String code) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getAntiIcingFluidBean(mType, code)
                .subscribeWith(new HttpResultObserver<AntiIcingFluidBean>() {
                    @Override
                    public void onNext(AntiIcingFluidBean antiIcingFluidBean) {
                        super.onNext(antiIcingFluidBean);
                        mLoadingDialog.dismiss();
                        // Saved before the panel is shown, so a confirm click right after display
                        // already finds the bean.
                        mAntiIcingFluidBean = antiIcingFluidBean;
                        mLlCodeMessage.setVisibility(View.VISIBLE);
                        mTvCode.setText(antiIcingFluidBean.getFluidCode());
                        // Status 0 gets the usable text in the store colour, and any other status
                        // gets the used text in the light colour.
                        if (antiIcingFluidBean.getFluidStatus() == 0) {
                            mTvUseStatus.setText("可使用");
                            mTvUseStatus.setTextColor(mBaseActivity.getResources().getColor(R.color.storeColor));
                        } else {
                            mTvUseStatus.setText("已使用");
                            mTvUseStatus.setTextColor(mBaseActivity.getResources().getColor(R.color.textLightColor));
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // Hiding the panel and clearing the bean keeps the previous code from
                        // being confirmed after a failed lookup.
                        mLlCodeMessage.setVisibility(View.GONE);
                        mAntiIcingFluidBean = null;
                        // This one error code gets a fixed toast, and every other error shows the
                        // server's message.
                        if (e.errorCode() == 20190618) {
                            ToastUtils.showShortToast("未查询到该编码");
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }
}
