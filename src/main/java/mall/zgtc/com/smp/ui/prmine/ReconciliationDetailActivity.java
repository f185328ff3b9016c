/*
 * Shows one settlement record. The settleId from the launching intent is sent to the API, and the
 * returned bean fills the text views with store name, amount, a colored status label, time stamps,
 * settlement way, payment way and payer name. The view fields are assigned by
 * ReconciliationDetailActivity_ViewBinding through ButterKnife.bind in onCreate, and they must be
 * set before addClickListener or the response handler use them. A loading dialog covers the single
 * request and is dismissed on both success and API error.
 */
package mall.zgtc.com.smp.ui.prmine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.prmine.ReconciliationDetailBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 对账详情
 */
public class ReconciliationDetailActivity extends BaseActivity {
    /**
     * Package-private so the binding class can assign it; null until ButterKnife.bind has run.
     */
    TitleBar mTitleBar;
    TextView mTvStoreName;
    TextView mTvMoney;
    TextView mTvStatus;
    TextView mTvCreateTime;
    TextView mTvReceiveTime;
    TextView mTvSettleTime;
    TextView mTvSettleWay;
    TextView mTvPayWay;
    TextView mTvNickName;
    /**
     * Id of the settlement to load; 0 when the intent has no "settleId" extra, and that 0 is sent
     * to the API as it is.
     */
    private long settleId;

    @Override
    public void initView() {
        settleId = getIntent().getLongExtra("settleId", 0L);
    }

    @Override
    public void addClickListener() {
        // The title bar's left action closes this screen and returns to the list it was opened
        // from.
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                finish();
            }
        });
    }

    @Override
    public void requestData() {
        getReconciliationDetailBean();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reconciliation_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every view field from the inflated layout; until it runs, all the fields above
        // are null.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the detail once and registers the subscription through addDisposable. On success the
     * dialog is dismissed before setPageInfo fills the views. On an API error only a short toast
     * with the exception message is shown, and the views keep their layout text.
     */
    private void getReconciliationDetailBean() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getReconciliationDetailBean(settleId).subscribeWith(new HttpResultObserver<ReconciliationDetailBean>() {
            @Override
            public void onNext(ReconciliationDetailBean value) {
                super.onNext(value);
                mLoadingDialog.dismiss();
                setPageInfo(value);
            }

            @Override
            public void apiError(ApiException ex) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(ex.getMessage());
            }
        }));
    }

    private void setPageInfo(ReconciliationDetailBean bean) {
        mTvStoreName.setText(bean.getStoreName());
        // The amount is the NumberUtils.doubleTwoPointStr string with a "¥ " prefix.
        mTvMoney.setText(String.format("¥ %s", NumberUtils.doubleTwoPointStr(bean.getSettleMoney())));
        // Status codes map to labels: 0 is receipt not confirmed, 5 is awaiting settlement and 10
        // is settling (both orange), 15 is settled and 20 is failed (both light text). Any other
        // code leaves the view's text and color untouched.
        switch (bean.getStatus()){
            case 0:
                mTvStatus.setText("未确认收货");
                mTvStatus.setTextColor(getResources().getColor(R.color.them_store_color));
                break;
            case 5:
                mTvStatus.setText("待结算");
                mTvStatus.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 10:
                mTvStatus.setText("结算中");
                mTvStatus.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 15:
                mTvStatus.setText("已结算");
                mTvStatus.setTextColor(getResources().getColor(R.color.textLightColor));
                break;
            case 20:
                mTvStatus.setText("失败");
                mTvStatus.setTextColor(getResources().getColor(R.color.textLightColor));
                break;
            default:
                break;
        }

        // Pay time is always formatted. Receipt and settle times are skipped when they are 0,
        // which leaves the layout's text in place.
        mTvCreateTime.setText(String.format("%s", DataFormatUtils.getYMDHMS(bean.getPayTime())));
        if (bean.getReceiptTime() != 0){
            mTvReceiveTime.setText(String.format("%s", DataFormatUtils.getYMDHMS(bean.getReceiptTime())));
        }
        if (bean.getSettleTime() != 0){
            mTvSettleTime.setText(String.format("%s", DataFormatUtils.getYMDHMS(bean.getSettleTime())));
        }
        // Settlement way is a nullable Integer. Null leaves the view untouched, 0 or 5 shows
        // online settlement, and any other value shows offline settlement.
        if (bean.getSettleWay() != null){
            if (bean.getSettleWay() == 0 || bean.getSettleWay() == 5){
                mTvSettleWay.setText("线上结算");
            }else {
                mTvSettleWay.setText("线下结算");
            }
        }
        // Null payment way leaves the view untouched. 0 picks the first payment label, and every
        // other value picks the second.
        if (bean.getPayWay() != null){
            if(bean.getPayWay() == 0){
                mTvPayWay.setText("支付宝支付");
            }else {
                mTvPayWay.setText("微信支付");
            }
        }

        mTvNickName.setText(bean.getPaymentName());
    }
}
