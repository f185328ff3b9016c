/*
 * Shows one replenishment order, loaded by the id passed in the intent, and lets the user toggle a
 * logistics panel, copy the tracking number, confirm receipt and print the order.
 * requestOrderDetails fetches the details, refills the goods list that the adapter shares and
 * hands the result to setView. The stored result is what the copy action reads. Printing goes
 * through an offscreen WebView: the print tap loads the order's web page, and onPageFinished
 * starts a system print job once loading reaches 100.
 */
package mall.zgtc.com.smp.ui.provider.replenishment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.ReOrderGoodsAdapter;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.data.netdata.replenishment.ReOrderDetailsBean;
import mall.zgtc.com.smp.data.netdata.replenishment.ReOrderGoodsBean;
import mall.zgtc.com.smp.data.netdata.replenishment.ReOrderLogBean;
import mall.zgtc.com.smp.data.netdata.replenishment.ReOrderLogisticsBean;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.DataFormatUtils;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.title.TitleBar;

/**
 * The lifecycle hooks getLayoutId, initView, addClickListener and requestData are BaseActivity
 * overrides; both network calls and the print URL use mOrderId as read in initView.
 */
public class ReplenishmentDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.iv_indication)
    ImageView mIvIndication;
    @BindView(R.id.ll_order_no)
    LinearLayout mLlOrderNo;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_send_time)
    TextView mTvSendTime;
    @BindView(R.id.tv_receive_time)
    TextView mTvReceiveTime;
    @BindView(R.id.tv_logistics_info)
    TextView mTvLogisticsInfo;
    @BindView(R.id.tv_logistics_no)
    TextView mTvLogisticsNo;
    @BindView(R.id.ll_logistics)
    LinearLayout mLlLogistics;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.tv_print)
    TextView mTvPrint;
    @BindView(R.id.tv_sure_receive)
    TextView mTvSureReceive;
    /**
     * Same list instance the goods adapter was built with, so refilling it and calling
     * notifyDataSetChanged updates the rows without a new adapter.
     */
    private List<ReOrderGoodsBean> mDatas;
    private ReOrderGoodsAdapter mReOrderGoodsAdapter;
    private View mEmptyView;
    /**
     * Whether the logistics panel is open; it starts false, so the first tap on the order-number
     * row opens it.
     */
    private boolean mShowLogistics;
    private WebView mWebView;
    private WebSettings mWebSettings;
    private boolean mPrint;
    /**
     * Last loaded details, null until the first successful response; the copy handler checks for
     * that before reading the tracking number.
     */
    private ReOrderDetailsBean mReOrderDetailsBean;
    /**
     * Read as a Long from the "orderId" extra, the key under which the search screen puts the
     * selected order's id; it is sent to both API calls and appended to the print page URL.
     */
    private Long mOrderId;

    @Override
    public int getLayoutId() {

        return R.layout.activity_replenishment_details;
    }

    @Override
    public void initView() {
        mOrderId = (Long) getIntent().getSerializableExtra("orderId");
        initRecyclerView();
        initWebView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPrint=false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is never added to the layout, so it is released here explicitly before the
        // activity itself is torn down.
        mWebView.destroy();
        super.onDestroy();
    }

    private void initRecyclerView() {
        mDatas = new ArrayList<>();
        mEmptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty_service, null);
        mReOrderGoodsAdapter = new ReOrderGoodsAdapter(mDatas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRvGoods.setLayoutManager(layoutManager);
        mRvGoods.setAdapter(mReOrderGoodsAdapter);
    }


    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View clickView) {
                finish();
            }
        });

    }

    @Override
    public void requestData() {
        requestOrderDetails();
    }

    @SuppressLint("SetTextI18n")
    private void setView(ReOrderDetailsBean reOrderDetailsBean) {
        mTvOrderNo.setText("单号: "+reOrderDetailsBean.getOrderNo());
        mTvValue.setText("共" + reOrderDetailsBean.getGoodsNo() + "件商品,总价值: ¥ " +
                NumberUtils.doubleTwoPointStr(reOrderDetailsBean.getReplenishmentPrice()));
        // When the order has no express record the two logistics lines are left as they were,
        // unlike the time lines below, which are reset on every call.
        ReOrderLogisticsBean orderExpress = reOrderDetailsBean.getOrderExpress();
        List<ReOrderLogBean> logList = reOrderDetailsBean.getLogList();
        if (orderExpress != null) {
            if (TextUtils.isEmpty(orderExpress.getExpressCompany())) {
                mTvLogisticsInfo.setText("发货物流:--");
            } else {
                mTvLogisticsInfo.setText("发货物流: " + orderExpress.getExpressCompany());
            }

            if (TextUtils.isEmpty(orderExpress.getTrackingNo())) {
                mTvLogisticsNo.setText("物流单号: --");
            } else {
                mTvLogisticsNo.setText("物流单号: " + orderExpress.getTrackingNo());
            }
        }
        // Placeholders are set first, so a time with no matching log entry shows "--" and a reload
        // does not keep a time from an earlier response.
        mTvCreateTime.setText("创建时间: --");
        mTvSendTime.setText("发货时间: --");
        mTvReceiveTime.setText("收货时间: --");

        // 创建时间1、发货时间3、收货时间4、
        if (logList != null && logList.size() != 0) {
            // Entries of any other opType are ignored; if two entries share a type the later one
            // in the list wins, e.g. two type-3 entries leave the second one's time in the send
            // line.
            for (int i = 0; i < logList.size(); i++) {
                if (logList.get(i).getOpType() == 1) {
                    mTvCreateTime.setText("创建时间: " + DataFormatUtils.getYMDHMS(logList.get(i).getCreateTime()));
                } else if (logList.get(i).getOpType() == 3) {
                    mTvSendTime.setText("发货时间: " + DataFormatUtils.getYMDHMS(logList.get(i).getCreateTime()));
                } else if (logList.get(i).getOpType() == 4) {
                    mTvReceiveTime.setText("收货时间: " + DataFormatUtils.getYMDHMS(logList.get(i).getCreateTime()));
                }

            }
        }

        // The confirm-receipt button is shown only when status is 5; every other status hides it.
        if (reOrderDetailsBean.getStatus() == 5) {
            mTvSureReceive.setVisibility(View.VISIBLE);
        } else {
            mTvSureReceive.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_order_no, R.id.tv_copy, R.id.tv_print, R.id.tv_sure_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_order_no:
                // Each tap flips the flag, the panel's visibility and the arrow icon together, so
                // the three stay in step.
                if (mShowLogistics) {
                    mShowLogistics = false;
                    mLlLogistics.setVisibility(View.GONE);
                    mIvIndication.setImageResource(R.mipmap.down_icon);
                } else {
                    mShowLogistics = true;
                    mLlLogistics.setVisibility(View.VISIBLE);
                    mIvIndication.setImageResource(R.mipmap.up_icon);
                }
                break;
            case R.id.tv_copy:
                // Copies only a non-empty tracking number. Details not loaded, a missing express
                // record or an empty number show a toast instead.
                if (mReOrderDetailsBean == null || mReOrderDetailsBean.getOrderExpress() == null || TextUtils.isEmpty(mReOrderDetailsBean.getOrderExpress().getTrackingNo())) {
                    ToastUtils.showShortToast("暂无订单号信息");
                } else {
                    ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText( "Label",mReOrderDetailsBean.getOrderExpress().getTrackingNo());
                    cm.setPrimaryClip(clipData);
                    ToastUtils.showShortToast("已复制");
                }

                break;
            case R.id.tv_print:
                // The loading dialog stays up until the WebView's onPageFinished dismisses it; the
                // print job itself is started there, not here.
                mLoadingDialog.show();
                String url = UrlsManager.WEB_PAGE_URL_REPLENISHMENT+mOrderId;
                Log.e("TAG", "URL=" + url);
                mWebView.loadUrl(url);
                break;
            case R.id.tv_sure_receive:
                confirmOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the receipt confirmation for mOrderId. A plain onNext only closes the dialog; a reload
     * happens in apiError when the code is ApiErrorCode.no_data, which re-runs requestData so
     * setView redraws with whatever status the server now returns. Any other error code is shown
     * as a toast.
     */
    private void confirmOrder() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().confirmReplenishmentOrder(mOrderId).subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                mLoadingDialog.dismiss();

            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                if (e.code == ApiErrorCode.no_data) {
                    requestData();
                } else {
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }));
    }

    /**
     * On success it stores the bean, replaces the goods list content and calls setView; on error
     * it dismisses the dialog and shows the message, leaving any earlier data on screen.
     */
    private void requestOrderDetails() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getReplenishmentOrderDetails(mOrderId).
                subscribeWith(new HttpResultObserver<ReOrderDetailsBean>() {
                    @Override
                    public void onNext(ReOrderDetailsBean reOrderDetailsBean) {
                        super.onNext(reOrderDetailsBean);
                        mReOrderDetailsBean = reOrderDetailsBean;
                        mLoadingDialog.dismiss();
                        mDatas.clear();
                        mDatas.addAll(reOrderDetailsBean.getItemList());
                        mReOrderGoodsAdapter.notifyDataSetChanged();
                        setView(reOrderDetailsBean);
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    private void initWebView() {
        // Built from the application context and never attached to a view, so it only renders the
        // print page offscreen.
        mWebView = new WebView(getApplicationContext());
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        // With LOAD_DEFAULT, a cached copy of the print page is used only while it is fresh, so
        // the printout follows the order's current data.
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
                // Dismissed on every finished page, before the version and progress checks, so the
                // dialog closes even when no print job starts.
                mLoadingDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // onPageFinished can be called while progress is still below 100; this check
                    // starts the print job only for a fully loaded page.
                    if (mWebView.getProgress() == 100) {
                        Log.e("TAG", "打印.......");
                        createWebPrintJob(mWebView);
                    }

                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Hands the WebView's content to the system print service as a job named after the app with "
     * Document" appended, using default print attributes; below KitKat nothing happens, matching
     * the check in onPageFinished.
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) mBaseActivity.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = null;
        String jobName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printAdapter = webView.createPrintDocumentAdapter();
            jobName = getString(R.string.app_name) + " Document";
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        }


    }
}
