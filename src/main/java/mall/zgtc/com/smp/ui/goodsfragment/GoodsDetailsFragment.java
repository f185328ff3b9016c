/*
 * Shows one goods item in a bottom sheet: it loads the item's details by the "goodsId" argument
 * and fills the image banner, the name, the price row and two WebViews with HTML content, and it
 * lets a signed-in member add the item to the cart. onCreateView creates the dialogs, sets up both
 * WebViews and the listeners, then starts the details request and, when a member id is stored, the
 * cart request. Every request goes into one lazily created CompositeDisposable that onDestroyView
 * clears. onStart expands the sheet to the screen height minus topOffset. What the price row and
 * the sales-skills section show depends on the member, store and store-status values read from
 * SPManger.
 */
package mall.zgtc.com.smp.ui.goodsfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.just.agentweb.AgentWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.viewpager.GoodsBannerViewHolder;
import mall.zgtc.com.smp.aop.annotation.CheckLogin;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.goods.GoodsDetailsInfoBean;
import mall.zgtc.com.smp.data.netdata.goods.GoodsImageBean;
import mall.zgtc.com.smp.data.netdata.goods.GoodsInfoBean;
import mall.zgtc.com.smp.data.netdata.shopcar.ShopCarBean;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.ShopCarMessage;
import mall.zgtc.com.smp.message.UpdateShopCarMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.showphoto.ShowPhotoActivity;
import mall.zgtc.com.smp.utils.HtmlContentSpliceUtils;
import mall.zgtc.com.smp.utils.NumberUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.banner.BannerGoods;
import mall.zgtc.com.smp.view.dialog.AddShopCarDialog;
import mall.zgtc.com.smp.view.dialog.LoadingDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.AddCarClickListener;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailsFragment extends BottomSheetDialogFragment {

    @BindView(R.id.vp_good_iv)
    BannerGoods mVpGoodIv;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_symbol_price)
    TextView mTvSymbolPrice;
    @BindView(R.id.tv_sell_price)
    TextView mTvSellPrice;
    @BindView(R.id.tv_buy_amount)
    TextView mTvBuyAmount;
    @BindView(R.id.tv_logins)
    LinearLayout mLlWeb;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_buy_multiple)
    TextView tvBuyMultiple;
    @BindView(R.id.tv_buy_price)
    TextView mTvBuyPrice;
    @BindView(R.id.web_sale)
    WebView mWebSale;
    @BindView(R.id.tv_add_car)
    TextView mTvAddCar;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.rl_shop_car)
    RelativeLayout mRlShopCar;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Passed whole to the add-to-cart dialog; set only once the details response arrives.
     */
    private AddShopCarDialog mAddShopCarDialog;
    private GoodsInfoBean mGoodsInfoBean;
    /**
     * The goods part of the details response; while it is null, tapping tv_add_car shows a retry
     * toast instead of opening the dialog.
     */
    private GoodsDetailsInfoBean mGoodsDetailsInfoBean;

    /**
     * Shared by the details, cart and add-cart requests; each of their success and error paths
     * dismisses it.
     */
    public LoadingDialog mLoadingDialog;
    public long goodsId;

    /**
     * Created on the first addDisposable call and only cleared afterwards, so it lives as long as
     * the fragment.
     */
    public CompositeDisposable mCompositeDisposable;
    private AgentWeb mAgentWeb;
    /**
     * Pixels taken off the screen height by getHeight; 0 keeps the sheet at full screen height.
     */
    private int topOffset =0;
    /**
     * Stays null until onStart finds the design_bottom_sheet container.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the default dialog is used; otherwise a BottomSheetDialog with the
        // transparent style, which onStart then casts back.
        if (getContext()==null){
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(),R.style.TransparentBottomSheetStyle);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goods_details, container, false);
        ButterKnife.bind(this, rootView);
        // Both dialogs must exist before addClick registers on mAddShopCarDialog and before
        // setGoodId shows mLoadingDialog, so this order matters.
        mLoadingDialog = new LoadingDialog(getContext());
        mAddShopCarDialog = new AddShopCarDialog(getContext());
        initWeb();
        initSaleWeb();
        addClick();
        // A missing "goodsId" key yields 0; a fragment created without any arguments throws here.
        goodsId = getArguments().getLong("goodsId");
        setGoodId(goodsId);
        // The badge stays hidden until getShopCar or a successful addCar makes it visible.
        mTvNum.setVisibility(View.GONE);
        // -1 marks that no member is signed in, so the cart count is fetched only for members.
        if (SPManger.getMemberId() != -1) {
            getShopCar();
        }

        return rootView;
    }

    private void addClick() {
        // The dialog reports the goods id and amount the user confirmed, and addCar sends them.
        mAddShopCarDialog.addCarClickListener(new AddCarClickListener() {
            @Override
            public void clickSure(View view, long goodsId, int amount) {
                addCar(goodsId, amount);
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initWeb() {
        // The details view and the sales view (initSaleWeb) get the same settings; their HTML is
        // loaded later by setGoodInfo.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//设置WebView属性，能够执行Javascript脚本
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true); // 将图片调整到适合webview 的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //禁用放缩
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 通过 JS 打开新窗口
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Loading the URL into the same view and returning true keeps links clicked in the
        // description inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return  true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged; the page shows whatever the WebView rendered.
                Log.e("TAG", "onReceivedError  errorcode ="+errorCode+",s = "+description+" ,s1 ="+failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
    }


    /**
     * Same configuration as initWeb, applied to the sales-skills WebView.
     */
    private void initSaleWeb() {
        WebSettings settings = mWebSale.getSettings();
        settings.setJavaScriptEnabled(true);//设置WebView属性，能够执行Javascript脚本
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true); // 将图片调整到适合webview 的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        //禁用放缩
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 通过 JS 打开新窗口
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // As in initWeb, links stay inside the sales view and errors are only logged.
        mWebSale.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return  true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("TAG", "onReceivedError  errorcode ="+errorCode+",s = "+description+" ,s1 ="+failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the soft keyboard hidden when the sheet appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //1、使用dialog 设置behavior
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(
                R.id.design_bottom_sheet);
        // If the container is not found, the sheet keeps its default height and behavior stays
        // null.
        if (bottomSheet != null) {
            // 获取到外层的容器,设置全屏状态
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // For example, a 1920-pixel-tall display with topOffset 200 gives a sheet height of
            // 1720.
            layoutParams.height = getHeight();
            behavior = BottomSheetBehavior.from(bottomSheet);
            // With skipCollapsed, dragging down from the expanded state hides the sheet instead of
            // stopping at the peek height, so the sheet only ever opens fully.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private int getHeight() {
        // Fallback used when there is no context or no WindowManager; topOffset is not subtracted
        // from it.
        int height = 1920;
        if (getContext() != null) {
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point outPoint = new Point();
            if (manager != null) {
                // 设置高度为屏幕的高度
                manager.getDefaultDisplay().getSize(outPoint);
                // getSize fills outPoint with the display size in pixels, and y is its height.
                height = outPoint.y - getTopOffset();
            }
        }
        return height;
    }

    public int getTopOffset() {
        return topOffset;
    }

    /**
     * Read only in onStart through getHeight, so it must be set before the sheet starts in order
     * to change its height.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
    /**
     * Null before onStart or when the bottom-sheet container was not found.
     */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /**
     * Pending requests are dropped with the views they would fill, so any response that arrives
     * after the sheet is gone is never delivered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearDisposable();

    }

    @CheckLogin(type = 0)
    @OnClick({R.id.tv_add_car,R.id.tv_login,R.id.rl_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Asks another screen to show the cart through EventBus, then closes this sheet.
            case R.id.rl_shop_car:
                EventBus.getDefault().post(new ShopCarMessage());
                dismiss();
                break;
            // The prompt is visible only when the store is not approved (status other than 1);
            // with no store id the apply screen opens with NextMessage(1).
            case R.id.tv_login:
                if (SPManger.getStoreId()==-1){
                    startActivity(new Intent(getContext(), StoreApplyActivity.class));
                    EventBus.getDefault().postSticky(new NextMessage(1));
                }else if (SPManger.getStoreStatus()!=1){
                    startActivity(new Intent(getContext(), StoreApplyActivity.class));
                    NextMessage nextMessage = new NextMessage(4);
                    if (SPManger.getStoreStatus()==0||SPManger.getStoreStatus()==4){
                        EventBus.getDefault().postSticky(nextMessage);
                    }else if (SPManger.getStoreStatus()==2){
                        nextMessage.setApplyView(1);
                        EventBus.getDefault().postSticky(nextMessage);
                    }
                    EventBus.getDefault().postSticky(new BackEventMessage(false));
                }
                break;
            case R.id.tv_add_car:
                // Before the details arrive, or after the details request fails, there is nothing
                // to put in the dialog.
                if (mGoodsDetailsInfoBean ==null){
                    ToastUtils.showShortToast("请重新添加");
                }else {
                    mAddShopCarDialog.setDialogInfo(mGoodsInfoBean);
                    mAddShopCarDialog.show();
                }

                break;

        }
    }
    /**
     * Cart badge count: set by getShopCar to the number of cart entries and raised by one on each
     * successful add, whatever the amount added.
     */
    int mCarNum;

    /**
     * Shows the loading dialog while the add request runs. On true it closes both dialogs,
     * notifies other screens and bumps the badge. On false or null both dialogs close with no
     * message. On an API error only the loading dialog closes, so the user can retry from the
     * still-open add dialog.
     */
    private void addCar(long goodsId,int amount) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().addCar(goodsId,amount)
                .subscribeWith(new HttpResultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean added) {
                        super.onNext(added);
                        mAddShopCarDialog.dismiss();
                        mLoadingDialog.dismiss();
                        if (added!=null){
                            if (added){
                                ToastUtils.showShortToast("已添加到购物车");
                                // UpdateShopCarMessage(0) tells other screens that the cart
                                // changed.
                                EventBus.getDefault().post(new UpdateShopCarMessage(0));
                                mCarNum++;
                                mTvNum.setText(mCarNum+"");
                                mTvNum.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }




    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Depends on mLoadingDialog, so it works only after onCreateView has created it; the response
     * fills the views through setGoodInfo.
     */
    public void setGoodId(long goodId) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getGoodsDetailsBean(goodId)
                .subscribeWith(new HttpResultObserver<GoodsInfoBean>() {
                    @Override
                    public void onNext(GoodsInfoBean goodsInfoBean) {
                        super.onNext(goodsInfoBean);
                        // The views are filled before the loading dialog closes, so the sheet
                        // never shows half-empty fields once loading ends.
                        setGoodInfo(goodsInfoBean);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        ToastUtils.showShortToast(e.getMessage());
                        mLoadingDialog.dismiss();
                    }
                }));
    }

    /**
     * Keeps the response for the add-to-cart dialog and fills the views. The price row follows
     * four cases in order: no member, member without a store, approved store (status 1), and any
     * other store status.
     */
    private void setGoodInfo(GoodsInfoBean goodsInfoBean) {
        GoodsDetailsInfoBean goodsDetails = goodsInfoBean.getSmpGoods();
        mGoodsInfoBean = goodsInfoBean;
        mGoodsDetailsInfoBean = goodsInfoBean.getSmpGoods();
        List<GoodsImageBean> images = goodsInfoBean.getSmpGoodsImgList();
        mTvGoodsName.setText(goodsDetails.getName());
        // For example, a purchase multiple of 6 and a unit "box" give "6box/件".
        mTvBuyAmount.setText(mGoodsDetailsInfoBean.getPurchaseMultiple() + mGoodsDetailsInfoBean.getUnit() + "/件");

        // Visitors see the retail price with a login prompt, and the sales-skills view is hidden.
        if (SPManger.getMemberId()==-1){
            mTvSymbolPrice.setText(R.string.price_login);
            mTvSellPrice.setText(" ¥" + NumberUtils.doubleTwoPointStr(goodsDetails.getRetailPrice()));
            mWebSale.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mTvLogin.setText("登录后查看销售技巧");
        }else if (SPManger.getStoreId()==-1){
            mTvSymbolPrice.setText(R.string.price_registered);
            mTvSellPrice.setText( "¥" + NumberUtils.doubleTwoPointStr(goodsDetails.getRetailPrice()));
            mWebSale.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mTvLogin.setText("注册门店后查看销售技巧");
        }else if (SPManger.getStoreStatus()==1){
            mTvBuyPrice.setText(""+ NumberUtils.doubleTwoPointStr(goodsDetails.getPurchasePrice()));
            //利润 毛利率
            double profit = NumberUtils.sub(goodsDetails.getRetailPrice(), goodsDetails.getPurchasePrice());
            mTvSymbolPrice.setText("¥");
            double grossMargin = NumberUtils.mul(NumberUtils.div(profit, goodsDetails.getRetailPrice()), 100);
            mTvSellPrice.setText("¥" + NumberUtils.doubleTwoPointStr(goodsDetails.getRetailPrice())+"  毛利率("+NumberUtils.doubleTwoPointStr(grossMargin)+"% )");
            mWebSale.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
        }else {
            mTvSymbolPrice.setText(R.string.price_approval);
            mTvSellPrice.setText( " ¥" + NumberUtils.doubleTwoPointStr(goodsDetails.getRetailPrice()));
            mWebSale.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mTvLogin.setText("审核通过后查看");
        }
        // Both pages are loaded in every case; for other viewers the sales view is only hidden.
        mWebView.loadDataWithBaseURL(null, HtmlContentSpliceUtils.splice(goodsDetails.getContent()), "text/html", "utf-8", null);
        mWebSale.loadDataWithBaseURL(null, HtmlContentSpliceUtils.splice(goodsDetails.getSalesSkills()), "text/html", "utf-8", null);

        // Every banner page holder receives the whole image list, and the page indicator uses the
        // two drawables for normal and focused dots.
        mVpGoodIv.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new GoodsBannerViewHolder(getContext(), itemView, images);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_view_pager;
                    }
                }, images)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        List<String> urls = new ArrayList<>();
                        for (int i = 0; i < images.size(); i++) {
                            urls.add(images.get(i).getUrl());
                        }

                        // The photo viewer gets the image beans under "urls" together with the
                        // tapped position; the cast needs the response list to be an ArrayList of
                        // Parcelable beans at runtime.
                        Intent intent = new Intent(getContext(), ShowPhotoActivity.class);
                        intent.putParcelableArrayListExtra("urls", (ArrayList<? extends Parcelable>) images);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Null disposables are ignored, and the composite is created on first use.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) return;

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);
    }

    /**
     * clear() rather than dispose(), so the composite can still accept the requests of the next
     * view, when the sheet is shown again.
     */
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
    /**
     * Shows the cart count on the badge. An API error with the no_data code hides the badge, while
     * other errors only close the loading dialog and leave the badge as it was.
     */
    @CheckLogin(type = 0)
    public void getShopCar() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getShopCar()
                .subscribeWith(new HttpResultObserver<ShopCarBean>() {
                    @Override
                    public void onNext(ShopCarBean shopCarBean) {
                        super.onNext(shopCarBean);
                        mLoadingDialog.dismiss();
                        // Counts cart entries, not total amounts; for example, two items with
                        // three of each make a count of 2.
                        mCarNum = shopCarBean.getShoppingCarts().size();
                        mTvNum.setText(""+shopCarBean.getShoppingCarts().size());
                        mTvNum.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        if (e.code== ApiErrorCode.no_data){
                            if (SPManger.getStoreId()!=-1 && SPManger.getStoreStatus()==1){
                            }
                            mTvNum.setVisibility(View.GONE);
                        }
                    }
                }));
    }

}
