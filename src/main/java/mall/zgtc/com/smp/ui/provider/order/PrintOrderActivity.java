/*
 * Renders a fixed web page in a WebView that is kept off screen and, once the page has loaded,
 * hands it to the system print service as a print job. print builds and configures the WebView and
 * starts the load. The WebViewClient's onPageFinished then calls createWebPrintJob, which builds
 * the adapter and job name. onDestroy releases the WebView if print ever created it.
 */
package mall.zgtc.com.smp.ui.provider.order;

import android.content.Context;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;

public class PrintOrderActivity extends BaseActivity {

    private WebView mWebView;
    private WebSettings mWebSettings;
    private String urls= "https://static.insurance.example/appInsurance.html?insuranceId=1364";




    /**
     * The first call builds the WebView on the application context and later calls load the page
     * in it again; it is destroyed with the screen. The WebView is never added to the layout and is
     * used only to render the page for printing.
     */
    public void print(View view) {
        if (mWebView == null) mWebView= new WebView(getApplicationContext());
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);

        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired one,
        // and goes to the network only when nothing is cached.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDomStorageEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigations are loaded in this same WebView; returning true tells the WebView
                // the app has handled them.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The print APIs used here need API level 19 (KITKAT), so older devices load the
                // page without printing it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    createWebPrintJob(mWebView);
                }
                super.onPageFinished(view, url);
            }
        });
        mWebView.loadUrl(urls);
    }



    private void createWebPrintJob(WebView webView) {
        // PrintManager is taken from the activity because starting a print job needs an activity
        // context.
        PrintManager printManager = (PrintManager) mBaseActivity.getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printAdapter = webView.createPrintDocumentAdapter();
        }
        // The job name is the app name plus " Document"; for example, an app_name of "Mall" gives
        // "Mall Document".
        String jobName = getString(R.string.app_name) + " Document";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Default PrintAttributes leave paper size, color and margins to the user's choices in
            // the print dialog.
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers leaving the screen before print was ever called; destroy runs
        // before super.onDestroy.
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_order;
    }

    @Override
    public void initView() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void addClickListener() {

    }

}
