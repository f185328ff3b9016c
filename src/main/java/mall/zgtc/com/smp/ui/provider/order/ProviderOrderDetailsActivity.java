/*
 * Shows one provider order. onResume (when an orderId extra is present) and requestData fetch its
 * details by id, and setPageInfo fills in the goods list, commission amounts, timestamps and
 * status-dependent buttons. Tapping send or change-logistics opens SendGoodsActivity for the same
 * order, the latter with type 1. Tapping print loads the order's web page into a WebView from
 * initWebView that is never shown. When that page finishes loading, the loading dialog closes and
 * createWebPrintJob sends the page to the system print service. onDestroy destroys that WebView.
 */
package mall.zgtc.com.smp.ui.provider.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.OrderDetailsGoodsAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.data.netdata.order.MallOrderCommission;
import mall.zgtc.com.smp.data.netdata.order.OrderDetailsBean;
import mall.zgtc.com.smp.data.netdata.order.OrderGoodsBean;
import mall.zgtc.com.smp.data.netdata.order.OrderInfoBean;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

public class ProviderOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_discount)
    TextView mTvOrderDiscount;
    @BindView(R.id.tv_order_commission)
    TextView mTvOrderCommission;
    @BindView(R.id.tv_commission_get)
    TextView mTvCommissionGet;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_send_time)
    TextView mTvSendTime;
    @BindView(R.id.tv_done_time)
    TextView mTvDoneTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.tv_print)
    TextView mTvPrint;
    @BindView(R.id.tv_change_logistics)
    TextView mTvChangeLogistics;

    /**
     * Id from the "orderId" extra; 0 means the extra was missing, and onResume then skips the
     * request.
     */
    private long orderId;
    /**
     * The same list instance the adapter was given, so setPageInfo refills it in place and only
     * needs notifyDataSetChanged.
     */
    private List<OrderGoodsBean> mDatas;
    private OrderDetailsGoodsAdapter mAdapter;
    private WebView mWebView;
    private WebSettings mWebSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_provider_order_details;
    }

    @Override
    public void initView() {
        orderId = getIntent().getLongExtra("orderId", 0);

        initRecyclerView();
        initWebView();
        // The change-logistics button stays hidden until a loaded order has status 3.
        mTvChangeLogistics.setVisibility(View.GONE);

    }

    private void initWebView() {
        // Built on the application context and never added to the layout; it exists only to render
        // the order page for printing and is destroyed in onDestroy.
        mWebView = new WebView(getApplicationContext());
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);

        // LOAD_DEFAULT lets normal HTTP cache rules decide, so printing the same order again can
        // fetch a fresh page.
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDomStorageEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog shown by the print tap in onViewClicked, since the page load
                // is the step being waited on.
                mLoadingDialog.dismiss();
                // Below API level 19 (KITKAT), the page still loads and the dialog closes, but no
                // print job is started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Log.e("TAG","打印.......");
                    createWebPrintJob(mWebView);
                }
                super.onPageFinished(view, url);


            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on each resume means changes made on screens opened from here show up on
        // return.
        if(orderId != 0){
            requestOrderDetails();
        }
    }

    @Override
    protected void onDestroy() {
        // initView always creates mWebView, so it is non-null here once initView has run.
        mWebView.destroy();
        super.onDestroy();
    }

    private void initRecyclerView() {
        mDatas = new ArrayList<>();
        mAdapter = new OrderDetailsGoodsAdapter(mBaseActivity, mDatas);
        // A vertical list with nested scrolling turned off, so it does not take part in nested
        // scrolling with a scrolling parent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, OrientationHelper.VERTICAL, false);
        mRvGoods.setLayoutManager(layoutManager);
        mRvGoods.setAdapter(mAdapter);
        mRvGoods.setNestedScrollingEnabled(false);
    }

    @Override
    public void requestData() {

        // Fetches without a condition, unlike onResume, which checks orderId first.
        requestOrderDetails();
    }

    @Override
    public void addClickListener() {

        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter(){
            @Override
            public void clickLeft(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_send, R.id.tv_print, R.id.tv_change_logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:  //发货
                // Both send and change-logistics open SendGoodsActivity with the orderId;
                // change-logistics adds type = 1, and send passes no type.
                Intent intent = new Intent(mBaseActivity,SendGoodsActivity.class);
                intent.putExtra("orderId",orderId);
                startActivity(intent);

                break;
            case R.id.tv_print: //打印
                // The dialog is dismissed in onPageFinished once the page has loaded. Example:
                // orderId 1024 loads UrlsManager.WEB_PAGE_URL_ORDER followed by "1024".
                mLoadingDialog.show();
                mWebView.loadUrl(UrlsManager.WEB_PAGE_URL_ORDER + orderId);
                break;
            case R.id.tv_change_logistics:  //修改物流

                Intent logisticsIntent = new Intent(mBaseActivity,SendGoodsActivity.class);
                logisticsIntent.putExtra("orderId",orderId);
                logisticsIntent.putExtra("type",1);
                startActivity(logisticsIntent);
                break;
        }
    }

    private void requestOrderDetails() {
        // The dialog is dismissed on both success and API error; on error, the error's message is
        // shown as a toast.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getOrderDetailsBean(orderId)
                .subscribeWith( new HttpResultObserver<OrderDetailsBean>() {
                    @Override
                    public void onNext(OrderDetailsBean bean) {
                        super.onNext(bean);
                        mLoadingDialog.dismiss();
                        setPageInfo(bean);
                    }

                    @Override
                    public void apiError(ApiException apiException) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(apiException.getMessage());
                    }
                }));
    }

    /**
     * 设置数据
     * @param bean
     */
    private void setPageInfo(OrderDetailsBean bean) {
        List<OrderGoodsBean> mallOrderItems = bean.getMallOrderItems();
        OrderInfoBean mallOrder = bean.getMallOrder();
        MallOrderCommission mallOrderCommission = bean.getMallOrderCommission();
        // Clearing before adding means a repeat request replaces the goods instead of appending to
        // them.
        mDatas.clear();
        mDatas.addAll(mallOrderItems);
        mAdapter.notifyDataSetChanged();
        // With no commission record, the three amount fields keep whatever text they already had;
        // otherwise each amount is shown with a "¥ " prefix, formatted by
        // NumberUtils.doubleTwoPointStr.
        if(mallOrderCommission != null){
            mTvOrderCommission.setText("¥ " + NumberUtils.doubleTwoPointStr(mallOrderCommission.getCenterTotalCommission()));
            mTvOrderDiscount.setText("¥ " + NumberUtils.doubleTwoPointStr(mallOrderCommission.getCenterDiscountCommission()));
            mTvCommissionGet.setText("¥ " + NumberUtils.doubleTwoPointStr(mallOrderCommission.getCenterSettleCommission()));
        }

        mTvOrderNo.setText("订单号: " + mallOrder.getOrderNo());
        mTvStoreName.setText(mallOrder.getStoreName());
        // Staff name and mobile number are joined by two spaces in one field.
        mTvName.setText(mallOrder.getStaffName() + "  " + mallOrder.getStaffMobile());
        mTvAddress.setText(mallOrder.getAddress());
        mTvCreateTime.setText(DataFormatUtils.getYMDHMS(mallOrder.getCreateTime()));
        mTvRemark.setText(mallOrder.getRemark());

        // A time of 0 means that step has not happened yet, so its field is left untouched instead
        // of being formatted.
        if(mallOrder.getPayTime() != 0){
            mTvPayTime.setText(DataFormatUtils.getYMDHMS(mallOrder.getPayTime()));
        }
        if(mallOrder.getSendTime() != 0){
            mTvSendTime.setText(DataFormatUtils.getYMDHMS(mallOrder.getSendTime()));
        }
        if(mallOrder.getReceiptTime() != 0) {
            mTvDoneTime.setText(DataFormatUtils.getYMDHMS(mallOrder.getReceiptTime()));
        }

        // Status 2 shows the send button, 3 hides it and shows change-logistics, and 4 hides send;
        // any other status leaves the label and buttons unchanged.
        switch (mallOrder.getStatus()){
            case 2: //待发货
                mTvSend.setVisibility(View.VISIBLE);
                mTvStatus.setText("待发货");
                mTvChangeLogistics.setVisibility(View.GONE);
                break;
            case 3: //待收货
                mTvSend.setVisibility(View.GONE);
                mTvStatus.setText("待收货");
                mTvChangeLogistics.setVisibility(View.VISIBLE);
                break;
            case 4: //已完成
                mTvStatus.setText("已完成");
                mTvSend.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * Starts a print job from the WebView's current page, using a PrintManager from the activity
     * context and a job name made of the app name plus " Document".
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) mBaseActivity.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printAdapter = webView.createPrintDocumentAdapter();
        }
        String jobName = getString(R.string.app_name) + " Document";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        }
    }
}
