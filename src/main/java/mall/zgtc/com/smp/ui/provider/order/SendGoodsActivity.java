package mall.zgtc.com.smp.ui.provider.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.data.netdata.providerorder.LogisticsInformationBean;
import mall.zgtc.com.smp.message.SendGoodsMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * 发货 / 修改物流. Takes the express company and tracking number of one mall order ("orderId"
 * extra). Without a "type" extra the order is shipped; with "type" = 1 the logistics of a shipped
 * order are changed, and the form starts with the current express record. On success
 * SendGoodsMessage is posted (the order lists reload) and the screen closes.
 */
public class SendGoodsActivity extends BaseActivity {
    TitleBar mTitleBar;
    EditText mEtCompany;
    EditText mEtTrackingNo;
    TextView mTvSure;

    private long orderId;
    /**
     * 0 = ship the order, 1 = change its logistics.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_goods;
    }

    @Override
    public void initView() {
        orderId = getIntent().getLongExtra("orderId", 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            mTitleBar.setCenterTxt("修改物流");
            mTvSure.setText("确认修改");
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
    public void requestData() {
        if (type == 1) {
            getLogisticsInfo();
        }
    }

    /**
     * 当前物流信息, used to prefill the form when changing logistics.
     */
    private void getLogisticsInfo() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getLogisticsInfo(orderId)
                .subscribeWith(new HttpResultObserver<LogisticsInformationBean>() {
                    @Override
                    public void onNext(LogisticsInformationBean bean) {
                        super.onNext(bean);
                        mLoadingDialog.dismiss();
                        mEtCompany.setText(bean.getExpressCompany());
                        mEtTrackingNo.setText(bean.getTrackingNo());
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    /**
     * Wired by the binding class to clicks on tv_sure.
     */
    public void onViewClicked() {
        String company = mEtCompany.getText().toString().trim();
        String trackingNo = mEtTrackingNo.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            ToastUtils.showShortToast("请输入物流公司");
            return;
        }
        if (TextUtils.isEmpty(trackingNo)) {
            ToastUtils.showShortToast("请输入物流单号");
            return;
        }
        // Retrofit needs a non-null @HeaderMap; the common headers are added by ApiModule.
        Map<String, Object> headers = new HashMap<>();
        // ApiManager names its two String parameters (expressname, orderserialnumber), but they
        // go out as trackingNo and then expressCompany, so the tracking number is passed first.
        Observable<Object> request = type == 1
                ? ApiModule.getApiManager().updateLogistics(headers, orderId, trackingNo, company)
                : ApiModule.getApiManager().sendGoods(headers, orderId, trackingNo, company);
        mLoadingDialog.show();
        addDisposable(request.subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                mLoadingDialog.dismiss();
                sendDone();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                // A success without data arrives as no_data.
                if (e.code == ApiErrorCode.no_data) {
                    sendDone();
                } else {
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }));
    }

    private void sendDone() {
        EventBus.getDefault().post(new SendGoodsMessage());
        finish();
    }
}
