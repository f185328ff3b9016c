/*
 * Shows the courier company and tracking number for one order and lets the user copy the tracking
 * number. initView reads the order id, and requestData fetches the logistics record once. The
 * reply fills two text views and is kept in mLogisticsInformationBean, which the copy handler
 * checks before using it. Views and the copy click are wired by ButterKnife.bind in onCreate.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.providerorder.LogisticsInformationBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 *   物流信息
 */
public class LogisticsInformationActivity  extends BaseActivity {
    TitleBar mTitleBar;
    TextView mTvCompany;
    TextView mTvOrderNo;
    TextView mTvCopy;

    //订单号
    private long orderId;
    //物流单号
    private String mTrackNo;
    //物流信息
    private LogisticsInformationBean mLogisticsInformationBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    public void initView() {
        // Defaults to 0 when the caller passes no orderId, and the request is still sent with it.
        orderId = getIntent().getLongExtra("orderId",0l);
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
        // One fetch per screen open; nothing reloads the record after an error.
        getLogisticsInfo();
    }

    /**
     * 获取物流信息
     */
    private void getLogisticsInfo() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getLogisticsInfo(orderId)
                .subscribeWith(new HttpResultObserver<LogisticsInformationBean>() {
                    @Override
                    public void onNext(LogisticsInformationBean logisticsInformationBean) {
                        super.onNext(logisticsInformationBean);
                        mLoadingDialog.dismiss();
                        // Stored so the copy handler can tell whether the data has arrived.
                        mLogisticsInformationBean = logisticsInformationBean;
                        mTvCompany.setText(logisticsInformationBean.getExpressCompany());
                        mTvOrderNo.setText(logisticsInformationBean.getTrackingNo());
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the window, so it needs the layout in place; here it runs
        // after super.onCreate.
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        // Copies only when the record has loaded and its tracking number is non-empty; before the
        // reply arrives, or after a failed fetch, the user gets the no-number toast instead.
        if(mLogisticsInformationBean != null && !TextUtils.isEmpty(mLogisticsInformationBean.getTrackingNo())){
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The clip label is fixed; only the tracking number text goes to the system clipboard.
            ClipData clip = ClipData.newPlainText("Label", mLogisticsInformationBean.getTrackingNo());
            clipboardManager.setPrimaryClip(clip);
            ToastUtils.showShortToast("已复制");
        }else{
            ToastUtils.showShortToast("暂无订单号信息");
        }

    }
}
