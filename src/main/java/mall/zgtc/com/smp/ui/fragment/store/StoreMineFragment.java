/*
 * Renders the retailer's personal-center screen from values kept in SPManger (login, store, review
 * status, service station, identity), shows an ad banner, and turns taps into screen launches, a
 * local logout or a server-side identity switch. SPManger is the shared state: setMineView only
 * reads it, while refreshUserInfo and loginOut rewrite it and then call setMineView. EventBus
 * refresh messages and swipe-to-refresh both lead to refreshUserInfo. Three taps pass through
 * CheckLoginAspect, each by way of its own closure class, and the work they guard sits in the
 * static *Body methods those closures call.
 */
package mall.zgtc.com.smp.ui.fragment.store;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.adapter.viewpager.StoreMineBannerViewHolder;
import mall.zgtc.com.smp.aop.annotation.CheckLogin;
import mall.zgtc.com.smp.aop.aspect.CheckLoginAspect;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.LoginResultBean;
import mall.zgtc.com.smp.data.netdata.StoreApplyInfoBean;
import mall.zgtc.com.smp.data.netdata.common.AdBean;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.ChangeFragmentMessage;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.RefreshMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.common.AdDetailsActivity;
import mall.zgtc.com.smp.ui.common.LoginActivity;
import mall.zgtc.com.smp.ui.mine.AboutUsActivity;
import mall.zgtc.com.smp.ui.mine.ChangeServiceActivity;
import mall.zgtc.com.smp.ui.prmine.MineCouponActivity;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.provider.stock.UpServiceLevelActivity;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceDescriptionActivity;
import mall.zgtc.com.smp.ui.store.order.BindServiceActivity;
import mall.zgtc.com.smp.utils.CallPhoneUtils;
import mall.zgtc.com.smp.utils.ImagLoader;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 零售商个人中心页面
 */
public class StoreMineFragment extends BaseFragment {

    // Join point descriptors for the methods guarded by CheckLoginAspect
    private static final JoinPoint.StaticPart CHANGE_SERVICE_PART;
    private static final JoinPoint.StaticPart APPLY_SERVICE_PART;
    private static final JoinPoint.StaticPart APPLY_STORE_PART;

    static {
        // Built once when the class loads and shared by every instance; each static part describes
        // a method-execution of one of the three guarded no-argument void methods, and makeJP
        // later pairs it with the calling instance. The join point reports these strings rather
        // than reading the real methods, so a rename of changeService, applyService or applyStore
        // needs the matching name string changed here too.
        Factory factory = new Factory("StoreMineFragment.java", StoreMineFragment.class);
        CHANGE_SERVICE_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "changeService", "mall.zgtc.com.smp.ui.fragment.store.StoreMineFragment", "",
                        "", "", "void"), 438);
        APPLY_SERVICE_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "applyService", "mall.zgtc.com.smp.ui.fragment.store.StoreMineFragment", "",
                        "", "", "void"), 447);
        APPLY_STORE_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "applyStore", "mall.zgtc.com.smp.ui.fragment.store.StoreMineFragment", "",
                        "", "", "void"), 482);
    }

    /**
     * Stores its argument under the "from" key. Nothing in this class reads it back.
     */
    public static StoreMineFragment newInstance(String from) {
        StoreMineFragment fragment = new StoreMineFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * ButterKnife fills these fields in onCreateView from the root view that super.onCreateView
     * returns, and unbind clears them in onDestroyView, so they hold views only between those two
     * calls. A non-optional binding whose id is missing from that root view makes binding fail.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_store)
    ImageView mIvStore;

    @BindView(R.id.tv_store)
    TextView mTvStore;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_provider_name)
    TextView mTvProviderName;

    @BindView(R.id.ll_change_provider)
    LinearLayout mLlChangeProvider;
    @BindView(R.id.ll_contact_sever)
    LinearLayout mLlContactSever;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @BindView(R.id.ll_quit_out)
    LinearLayout mLlQuitOut;
    @BindView(R.id.tv_quit_out)
    TextView mTvQuitOut;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;
    @BindView(R.id.tv_store_review)
    TextView mTvStoreReview;
    @BindView(R.id.rl_mine_login)
    RelativeLayout mRlMineLogin;
    @BindView(R.id.ad_vp_store)
    ConvenientBanner mAdVpStore;
    @BindView(R.id.iv_join)
    ImageView mIvJoin;
    @BindView(R.id.tv_login)
    TextView mTvLogins;
    @BindView(R.id.ll_change_id)
    LinearLayout mLlChangeId;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;
    @BindView(R.id.ll_noStore)
    LinearLayout mLlNoStore;
    /**
     * Confirmation dialog for calling the business contact; addClickListener sets its two buttons,
     * so it has to exist before that method runs.
     */
    private CommonTvTwoDialog mCall;
    /**
     * Right-hand text of the title bar, found by id inside mTitleBar rather than bound;
     * setMineView switches its label between the logout and login text, matching what a tap on the
     * title bar's right side will do.
     */
    private TextView mTvLogin;
    /**
     * Set when an identity switch succeeds. From then on every onStop of this fragment finishes
     * the host activity, and this class never clears it.
     */
    private boolean mFlag;
    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_mine;
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus.register throws when the same subscriber is registered twice, so the check
        // keeps a second initView on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwLayout.setColorSchemeColors(mBaseActivity.getResources().getColor(R.color.storeColor));
        mCall = new CommonTvTwoDialog(mBaseActivity, "是否联系商务:4000-000-000");
        // Must be looked up before setMineView, which writes to it in both of its branches.
        mTvLogin = mTitleBar.findViewById(R.id.title_bar_tv_right);
        // Order matters here: setMineView needs mTvLogin, and addClickListener needs mCall.
        // requestAd only starts the network call; the banner is filled later in its callback.
        setMineView();
        requestAd();
        addClickListener();

    }

    /**
     * Shows the loading dialog, then requests the ad list with the argument 6 and registers the
     * subscription through addDisposable. Each of the two callbacks below dismisses the dialog.
     */
    private void requestAd() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getAdList(6).subscribeWith(new HttpResultObserver<List<AdBean>>() {
            @Override
            public void onNext(List<AdBean> ads) {
                super.onNext(ads);
                mLoadingDialog.dismiss();
                // Copied into a fresh list that the holder creator and the click listener both
                // capture, so the positions that onItemClick receives index the same list the
                // banner pages were built from.
                List<AdBean> adBeans = new ArrayList<>();
                adBeans.addAll(ads);
                mAdVpStore.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        // Each page's holder receives the whole list along with its own item view.
                        return new StoreMineBannerViewHolder(getContext(), itemView, adBeans);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_view_pager;
                    }
                }, adBeans)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                // Position 0 always starts the service-application flow through
                                // applyService, whatever that ad holds. With ads [A, B], tapping A
                                // calls applyService; tapping B opens AdDetailsActivity only if B
                                // has a non-empty web URL, and otherwise does nothing.
                                if (position == 0) {
                                    applyService();
                                } else {
                                    if (!TextUtils.isEmpty(adBeans.get(position).getWebUrl())) {
                                        Intent intent = new Intent(mBaseActivity, AdDetailsActivity.class);
                                        // The details screen gets the ad's URL under "url" and its
                                        // name under "title".
                                        intent.putExtra("url", adBeans.get(position).getWebUrl());
                                        intent.putExtra("title", adBeans.get(position).getName());
                                        startActivity(intent);
                                    }
                                }
                            }
                        });


            }

            @Override
            public void apiError(ApiException e) {
                // A failed ad request leaves the banner without pages and shows no message.
                mLoadingDialog.dismiss();
            }
        }));
    }

    /**
     * Runs on the main thread because refreshUserInfo ends by updating views. The parameter type
     * is Object, so every event posted on the default bus arrives here; only the two refresh types
     * act, and each starts a network refresh of the user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object object) {

        if (object instanceof RefrshStoreMineInfoMessage) {
            refreshUserInfo();
        } else if (object instanceof ChangeFragmentMessage) {

            refreshUserInfo();

        }
    }

    /**
     * Re-renders from SPManger each time the fragment is shown again, so values stored while it
     * was hidden appear without a network call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setMineView();
        }


    }

    /**
     * Maps stored state to views, where -1 marks an absent id or status. A member id other than -1
     * selects the logged-in layout, and -1 selects the logged-out one. It makes no network call,
     * and refreshUserInfo, loginOut and onHiddenChanged all end by calling it.
     */
    private void setMineView() {
        if (SPManger.getMemberId() != -1) {
            mRlMineLogin.setVisibility(View.GONE);
            mLlNoStore.setVisibility(View.GONE);
            mIvStore.setVisibility(View.VISIBLE);
            mTvLogin.setText("退出登录");
            // Store id -1 means the member has no store: the store label becomes a clickable
            // register prompt, and a tap on it reaches applyStore through onViewClicked. The
            // service-station label is written only in the registered branch, so here it keeps the
            // text it already had.
            if (SPManger.getStoreId() == -1) {
                mTvStore.setText("未注册门店,去注册");
                mTvStore.setTextColor(getResources().getColor(R.color.storeColor));
                mTvStore.setClickable(true);
                ImagLoader.loadStoreImg(mBaseActivity, SPManger.getStoreImg(), mIvStore);
            } else {
                mTvStore.setText(SPManger.getStoreName());
                // Made non-clickable once a store is registered, so taps on the label no longer
                // reach applyStore even though onViewClicked still lists tv_store.
                mTvStore.setClickable(false);
                ImagLoader.loadStoreImg(mBaseActivity, SPManger.getStoreImg(), mIvStore);
                // An associated service-station id of -1 shows a bind prompt; a tap on it then
                // leads to getStoreAddress through onViewClicked.
                if (SPManger.getAssocSeverId() != -1) {
                    mTvProviderName.setText(SPManger.getAssocSeverName());
                } else {
                    mTvProviderName.setText("暂无关联服务站，点击绑定");
                }
            }
            // Member name and mobile are joined with one space; a value that was stored as null
            // prints as the word null.
            mTvName.setText(SPManger.getMemberName() + " " + SPManger.getMobile());
            // Store status codes: 0 and 4 show the in-review text, 2 shows the review-failed text,
            // and -1, 1, 3 or any other value hide the label. A hidden label can't be tapped, so
            // the tv_store_review case in onViewClicked only runs for status 0, 2 or 4.
            switch (SPManger.getStoreStatus()) {
                case -1:
                    mTvStoreReview.setVisibility(View.GONE);
                    break;
                case 0:
                    //待审核
                    mTvStoreReview.setVisibility(View.VISIBLE);
                    mTvStoreReview.setText("门店审核中");
                    break;
                case 1:
                    mTvStoreReview.setVisibility(View.GONE);
                    break;
                case 2:
                    //审核不通过
                    mTvStoreReview.setVisibility(View.VISIBLE);
                    mTvStoreReview.setText("门店审核失败");
                    break;
                case 3:
                    mTvStoreReview.setVisibility(View.GONE);
                    break;
                case 4:
                    //重新审核
                    mTvStoreReview.setVisibility(View.VISIBLE);
                    mTvStoreReview.setText("门店审核中");
                    break;
                default:
                    mTvStoreReview.setVisibility(View.GONE);
                    break;
            }
            // Identity -1 or 0 hides the identity-switch row; any other value shows it, and a tap
            // on it calls changeId. For example, identity 2 shows the row.
            if (SPManger.getIdentity() == -1 || SPManger.getIdentity() == 0) {
                mLlChangeId.setVisibility(View.GONE);
            } else {
                mLlChangeId.setVisibility(View.VISIBLE);
            }

        } else {

            // Logged-out layout: the login panels appear, the store image is hidden, and every
            // label that held member data is emptied, so nothing from the previous session stays
            // on screen.
            mRlMineLogin.setVisibility(View.VISIBLE);
            mLlNoStore.setVisibility(View.VISIBLE);
            mIvStore.setVisibility(View.GONE);
            ImagLoader.loadStoreImg(mBaseActivity, SPManger.getStoreImg(), mIvStore);
            mLlChangeId.setVisibility(View.GONE);
            mTvStoreReview.setVisibility(View.GONE);
            mTvStore.setText("");
            mTvProviderName.setText("");
            mTvName.setText("");
            mTvLogin.setText("立即登录");

        }

    }

    private void addClickListener() {
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no logged-in member there is nothing to fetch, so the spinner stops at
                // once. Otherwise refreshUserInfo stops it in both its success and its error
                // callback.
                if (SPManger.getMemberId() == -1) {
                    mSwLayout.setRefreshing(false);
                } else {
                    refreshUserInfo();
                }

            }
        });
        // The left button only closes the dialog; the right button dials the contact number
        // through CallPhoneUtils and then closes it.
        mCall.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View v) {
                mCall.dismiss();
            }

            @Override
            public void setOnclickRight(View v) {
                CallPhoneUtils.callPhone(mBaseActivity, "4000-000-000");
                mCall.dismiss();
            }
        });

        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                super.clickLeft(v);
            }

            @Override
            public void clickRight(View v) {
                // Same test as the ll_quit_out tap: a member id other than -1 logs out locally,
                // and -1 opens the login screen.
                super.clickRight(v);
                if (SPManger.getMemberId() != -1) {
                    loginOut();
                } else {
                    Intent intent = new Intent(mBaseActivity, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });


    }


    @OnClick({R.id.iv_join, R.id.ll_about_us, R.id.ll_change_id, R.id.ll_change_provider, R.id.ll_contact_sever,
            R.id.ll_coupon, R.id.ll_quit_out, R.id.tv_login, R.id.tv_provider_name, R.id.tv_store,
            R.id.tv_store_review})
    public void onViewClicked(View view) {
        // Each of the eleven ids in the annotation has its own case. The provider-change, join and
        // store taps go through the login-checking methods; the rest open screens, show the dialog
        // or call local helpers.
        switch (view.getId()) {
            case R.id.ll_change_provider:
                changeService();
                break;
            case R.id.ll_contact_sever:
                mCall.show();
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(mBaseActivity, AboutUsActivity.class));
                break;
            case R.id.ll_quit_out:
                if (SPManger.getMemberId() != -1) {

                    loginOut();
                } else {
                    startActivity(new Intent(mBaseActivity, LoginActivity.class));
                }
                break;
            case R.id.tv_store_review:
                // The apply screen is started before the messages are posted. startActivity
                // returns before the new activity exists, and postSticky keeps the latest event of
                // each type, so a subscriber that registers after this call still receives it.
                startActivity(new Intent(mBaseActivity, StoreApplyActivity.class));
                NextMessage nextMessage = new NextMessage(4);
                // Status 0 or 4 posts NextMessage(4) unchanged, status 2 posts it with
                // setApplyView(1), and any other status posts no NextMessage.
                if (SPManger.getStoreStatus() == 0 || SPManger.getStoreStatus() == 4) {
                    EventBus.getDefault().postSticky(nextMessage);
                } else if (SPManger.getStoreStatus() == 2) {
                    nextMessage.setApplyView(1);
                    EventBus.getDefault().postSticky(nextMessage);
                }
                // Posted in every case, whatever the status.
                EventBus.getDefault().postSticky(new BackEventMessage(false));
                break;
            case R.id.iv_join:
                applyService();

                break;
            case R.id.tv_store:
                applyStore();

                break;
            case R.id.tv_provider_name:
                // Only a store that exists but has no service station yet needs binding. Store id
                // 12 with station id -1 fetches the store address; store id -1, or a station that
                // is already set, ignores the tap.
                if (SPManger.getStoreId() != -1 && SPManger.getAssocSeverId() == -1) {
                    getStoreAddress();
                }

                break;
            case R.id.ll_change_id:
                changeId();
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(mBaseActivity, MineCouponActivity.class));
                break;
            case R.id.tv_login:
                startActivity(new Intent(mBaseActivity, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Opens nothing itself. It builds a join point for this call and passes
     * CheckLoginAspect.loginAround a ChangeServiceClosure that holds this fragment and that join
     * point. The screen opens only when the closure's run is reached, which calls
     * changeServiceBody; whether that happens is up to the aspect.
     */
    @CheckLogin(type = 0)
    private void changeService() {
        try {
            JoinPoint point = Factory.makeJP(CHANGE_SERVICE_PART, this, this);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] args = {this, point};
            aspect.loginAround(new ChangeServiceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the aspect throws, checked or not, leaves through rethrow unchanged, so
            // this private method needs no throws clause. The same pattern guards applyService and
            // applyStore.
            throw rethrow(throwable);
        }
    }

    // Body of changeService(), run by CheckLoginAspect through ChangeServiceClosure
    static final void changeServiceBody(StoreMineFragment fragment, JoinPoint point) {
        // Static, so it takes the fragment as a parameter and uses that fragment's mBaseActivity
        // as the launch context.
        fragment.startActivity(new Intent(fragment.mBaseActivity, ChangeServiceActivity.class));
    }

    /**
     * Reached from the iv_join tap and from banner position 0. Like changeService, it only hands
     * an ApplyServiceClosure to the aspect, and ServiceDescriptionActivity opens only if that
     * closure runs.
     */
    @CheckLogin(type = 0)
    private void applyService() {
        try {
            JoinPoint point = Factory.makeJP(APPLY_SERVICE_PART, this, this);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] args = {this, point};
            aspect.loginAround(new ApplyServiceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of applyService(), run by CheckLoginAspect through ApplyServiceClosure
    static final void applyServiceBody(StoreMineFragment fragment, JoinPoint point) {
        fragment.startActivity(new Intent(fragment.mBaseActivity, ServiceDescriptionActivity.class));
    }

    /**
     * Logs out locally, with no server call: each stored session field is overwritten with -1 or
     * an empty string, then subscribers are notified and the view re-rendered. Storage is cleared
     * before the two posts, so subscribers that read SPManger while handling them see logged-out
     * values.
     */
    private void loginOut() {
        mLoadingDialog.show();
        SPManger.putToken("");
        SPManger.setIdentity(-1);
        SPManger.setAssocSeverId(-1);
        SPManger.setAssocSeverName("");
        SPManger.putMobile("");
        SPManger.setServiceCenterId(-1);
        SPManger.setServiceCenterName("");
        SPManger.setServiceCenterStatus(-1);
        SPManger.setMemberId(-1);
        SPManger.setMemberName("");
        SPManger.setStoreId(-1);
        SPManger.setStoreImg("");
        SPManger.setStoreName("");
        SPManger.setStoreStatus(-1);
        SPManger.setServiceLevel(-1);
        mLoadingDialog.dismiss();
        EventBus.getDefault().post(new RefreshMessage());
        EventBus.getDefault().post(new LoginMessage());
        // Reset to 0 here; the identity switch in changeId sets it to 1.
        SPManger.setJumpPage(0);
        // The member id is now -1, so this render takes the logged-out branch.
        setMineView();
        ApiModule.restartApiManager();
    }

    /**
     * Reached from the store label, which setMineView makes clickable only while no store is
     * registered. It hands an ApplyStoreClosure to the aspect, and applyStoreBody runs only if
     * that closure runs.
     */
    @CheckLogin(type = 0)
    private void applyStore() {
        try {
            JoinPoint point = Factory.makeJP(APPLY_STORE_PART, this, this);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] args = {this, point};
            aspect.loginAround(new ApplyStoreClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of applyStore(), run by CheckLoginAspect through ApplyStoreClosure
    static final void applyStoreBody(StoreMineFragment fragment, JoinPoint point) {
        fragment.startActivity(new Intent(fragment.mBaseActivity, StoreApplyActivity.class));
        // Sticky and posted after the start call, so it remains available to subscribers that
        // register later. The tv_store_review path posts NextMessage(4) instead for a store
        // already under review.
        EventBus.getDefault().postSticky(new NextMessage(1));
    }

    /**
     * Fetches the store's info by the stored store id. On success it opens BindServiceActivity
     * with the pname, dname, cname and dno fields of its store, the store id and type 1. The
     * dialog is dismissed after that start call, or in apiError together with a toast of the error
     * message.
     */
    public void getStoreAddress() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getStoreSAddressInfo(SPManger.getStoreId()).subscribeWith
                (new HttpResultObserver<StoreApplyInfoBean>() {
            @Override
            public void onNext(StoreApplyInfoBean storeApplyInfoBean) {
                super.onNext(storeApplyInfoBean);
                Intent intent = new Intent(mBaseActivity, BindServiceActivity.class);
                // The response must carry a store object, since each of the four reads below calls
                // getStore().
                intent.putExtra("pname", storeApplyInfoBean.getStore().getPname());
                intent.putExtra("dname", storeApplyInfoBean.getStore().getDname());
                intent.putExtra("cname", storeApplyInfoBean.getStore().getCname());
                intent.putExtra("dno", storeApplyInfoBean.getStore().getDno());
                intent.putExtra("storeId", SPManger.getStoreId());
                intent.putExtra("type", 1);
                startActivity(intent);
                mLoadingDialog.dismiss();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // mFlag is set only by a successful identity switch. After that, leaving this screen in
        // any way finishes the host activity.
        if (mFlag) {
            getActivity().finish();
        }
    }

    /**
     * Fetches the member's latest profile by the stored member id, copies it field by field into
     * SPManger, then re-renders with setMineView. Boxed numeric fields that come back null are
     * stored as -1, the value setMineView and the click handlers test for, while string fields are
     * stored as received. On error nothing is stored: the spinner stops and the message is
     * toasted.
     */
    private void refreshUserInfo() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().refreshUesrInfo(SPManger.getMemberId()).subscribeWith(new
                                                                                                              HttpResultObserver<LoginResultBean>() {

                                                                                                  @Override
                                                                                                  public void onNext
                                                                                                          (LoginResultBean
                                                                                                                   loginResultBean) {
                                                                                                      super.onNext
                                                                                                              (loginResultBean);

                                                                                                      mLoadingDialog
                                                                                                              .dismiss();
                                                                                                      // Stopped here as well as in apiError, because the
                                                                                                      // swipe listener leaves the spinner running when it
                                                                                                      // calls this method.
                                                                                                      mSwLayout
                                                                                                              .setRefreshing
                                                                                                              (false);
                                                                                                      // Example: a response with staffIdentity null stores
                                                                                                      // -1, which setMineView treats like 0, hiding the
                                                                                                      // identity-switch row.
                                                                                                      if
                                                                                                              (loginResultBean
                                                                                                                      .getStaffIdentity()
                                                                                                                      ==
                                                                                                                      null) {
                                                                                                          SPManger
                                                                                                                  .setIdentity
                                                                                                                          (-1);
                                                                                                      } else {
                                                                                                          SPManger
                                                                                                                  .setIdentity
                                                                                                                          (loginResultBean
                                                                                                                                  .getStaffIdentity());
                                                                                                      }
                                                                                                      if
                                                                                                              (loginResultBean
                                                                                                                      .getCenterId() ==
                                                                                                                      null) {
                                                                                                          SPManger
                                                                                                                  .setAssocSeverId
                                                                                                                          (-1);
                                                                                                      } else {
                                                                                                          SPManger
                                                                                                                  .setAssocSeverId
                                                                                                                          (loginResultBean
                                                                                                                                  .getCenterId
                                                                                                                                          ());
                                                                                                      }
                                                                                                      // Copied without a null check, unlike the numeric
                                                                                                      // ids around it.
                                                                                                      SPManger
                                                                                                              .setAssocSeverName
                                                                                                                      (loginResultBean
                                                                                                                              .getCenterName());
                                                                                                      SPManger
                                                                                                              .putMobile
                                                                                                                      (loginResultBean
                                                                                                                              .getMobile());

                                                                                                      if
                                                                                                              (loginResultBean
                                                                                                                      .getServiceCenterId
                                                                                                                              () ==
                                                                                                                      null) {
                                                                                                          SPManger
                                                                                                                  .setServiceCenterId
                                                                                                                          (-1);
                                                                                                      } else {
                                                                                                          SPManger
                                                                                                                  .setServiceCenterId
                                                                                                                          (loginResultBean
                                                                                                                                  .getServiceCenterId
                                                                                                                                          ());
                                                                                                      }
                                                                                                      SPManger
                                                                                                              .setServiceCenterName
                                                                                                                      (loginResultBean
                                                                                                                              .getServiceCenterName());
                                                                                                      if
                                                                                                              (loginResultBean
                                                                                                                      .getServiceCenterStatus
                                                                                                                              () ==
                                                                                                                      null) {
                                                                                                          SPManger
                                                                                                                  .setServiceCenterStatus
                                                                                                                          (-1);
                                                                                                      } else {
                                                                                                          SPManger
                                                                                                                  .setServiceCenterStatus
                                                                                                                          (loginResultBean
                                                                                                                                  .getServiceCenterStatus
                                                                                                                                          ());
                                                                                                      }
                                                                                                      // A null staff id stores member id -1, so the
                                                                                                      // setMineView call below shows the logged-out layout
                                                                                                      // even though this refresh started while logged in.
                                                                                                      if
                                                                                                              (loginResultBean
                                                                                                                      .getStaffId() ==
                                                                                                                      null) {
                                                                                                          SPManger
                                                                                                                  .setMemberId
                                                                                                                          (-1);
                                                                                                      } else {
                                                                                                          SPManger
                                                                                                                  .setMemberId
                                                                                                                          (loginResultBean
                                                                                                                                  .getStaffId
                                                                                                                                          ());
                                                                                                      }
                                                                                                      if
                                                                                                              (loginResultBean
                                                                                                                      .getServiceCenterLevel() ==
                                                                                                                      null) {
                                                                                                          SPManger
                                                                                                                  .setServiceLevel
                                                                                                                          (-1);
                                                                                                      } else {
                                                                                                          SPManger
                                                                                                                  .setServiceLevel
                                                                                                                          (loginResultBean
                                                                                                                                  .getServiceCenterLevel
                                                                                                                                          ());
                                                                                                      }
                                                                                                      SPManger
                                                                                                              .setMemberName
                                                                                                                      (loginResultBean
                                                                                                                              .getStaffName());


                                                                                                      // A null store id becomes -1, which makes
                                                                                                      // setMineView show the clickable register prompt on
                                                                                                      // the store label.
                                                                                                      if
                                                                                                              (loginResultBean
                                                                                                                      .getStoreId() ==
                                                                                                                      null) {
                                                                                                          SPManger
                                                                                                                  .setStoreId
                                                                                                                          (-1);
                                                                                                      } else {
                                                                                                          SPManger
                                                                                                                  .setStoreId
                                                                                                                          (loginResultBean
                                                                                                                                  .getStoreId());

                                                                                                      }
                                                                                                      SPManger
                                                                                                              .setStoreImg
                                                                                                                      (loginResultBean
                                                                                                                              .getStoreImg());
                                                                                                      SPManger
                                                                                                              .setStoreName
                                                                                                                      (loginResultBean
                                                                                                                              .getStoreName());
                                                                                                      // The value stored here picks the review label in
                                                                                                      // setMineView: 0 or 4 shows in review, 2 shows
                                                                                                      // failed, and null, stored as -1, hides it.
                                                                                                      if
                                                                                                              (loginResultBean
                                                                                                                      .getStoreStatus() ==
                                                                                                                      null) {
                                                                                                          SPManger
                                                                                                                  .setStoreStatus
                                                                                                                          (-1);
                                                                                                      } else {
                                                                                                          SPManger
                                                                                                                  .setStoreStatus
                                                                                                                          (loginResultBean
                                                                                                                                  .getStoreStatus
                                                                                                                                          ());
                                                                                                      }
                                                                                                      // Runs only after every field above has been
                                                                                                      // written, so the render reads the whole response
                                                                                                      // rather than a mix of old and new values.
                                                                                                      setMineView();
                                                                                                  }

                                                                                                  @Override
                                                                                                  public void apiError
                                                                                                          (ApiException
                                                                                                                   e) {
                                                                                                      mLoadingDialog
                                                                                                              .dismiss();
                                                                                                      mSwLayout
                                                                                                              .setRefreshing
                                                                                                              (false);

                                                                                                      ToastUtils
                                                                                                              .showShortToast
                                                                                                                      (e
                                                                                                                              .getMessage());
                                                                                                  }
                                                                                              }));
    }

    /**
     * Asks the server to switch the member's identity, passing the member id and 1. A normal
     * onNext only dismisses the dialog. The switch counts as done when apiError receives
     * ApiErrorCode.no_data, which sets mFlag and moves to the provider screens; any other error
     * code just toasts its message.
     */
    public void changeId() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().changeId(SPManger.getMemberId(), 1).subscribeWith(new
                                                                                                          HttpResultObserver<Object>() {
                                                                                              @Override
                                                                                              public void onNext
                                                                                                      (Object o) {
                                                                                                  super.onNext(o);
                                                                                                  mLoadingDialog
                                                                                                          .dismiss();
                                                                                              }

                                                                                              @Override
                                                                                              public void apiError
                                                                                                      (ApiException e) {
                                                                                                  mLoadingDialog
                                                                                                          .dismiss();
                                                                                                  if (e.code ==
                                                                                                          ApiErrorCode.no_data) {
                                                                                                      // Set only once the switch succeeded: the next onStop finishes the
                                                                                                      // host activity.
                                                                                                      mFlag = true;
                                                                                                      // Service-center status 1 with service level 0 opens
                                                                                                      // two screens at once: ProviderHomeActivity below
                                                                                                      // and UpServiceLevelActivity with type 1 on top, so
                                                                                                      // going back from the level screen lands on the
                                                                                                      // provider home. Any other pair, such as status 1
                                                                                                      // with level 2, takes the else branch.
                                                                                                      if
                                                                                                              (SPManger
                                                                                                                      .getServiceCenterStatus() ==
                                                                                                                      1 && SPManger.getServiceLevel() == 0) {

                                                                                                          Intent
                                                                                                                  providerHomeIntent =
                                                                                                                  new
                                                                                                                          Intent(mBaseActivity,
                                                                                                                          ProviderHomeActivity.class);
                                                                                                          Intent
                                                                                                                  upServiceLevelIntent =
                                                                                                                  new
                                                                                                                          Intent(mBaseActivity,
                                                                                                                          UpServiceLevelActivity.class);
                                                                                                          upServiceLevelIntent.putExtra
                                                                                                                  ("type",
                                                                                                                          1);
                                                                                                          Intent[]
                                                                                                                  stacks =
                                                                                                                  new
                                                                                                                          Intent[]{
                                                                                                                          providerHomeIntent,
                                                                                                                          upServiceLevelIntent
                                                                                                                  };
                                                                                                          mBaseActivity
                                                                                                                  .startActivities
                                                                                                                          (stacks);
                                                                                                      } else {
                                                                                                          // Jump page 1 is stored before leaving; loginOut
                                                                                                          // resets it to 0.
                                                                                                          SPManger
                                                                                                                  .setJumpPage
                                                                                                                          (1);
                                                                                                          // Logs each open activity's class name under the tag
                                                                                                          // "TAG className" and changes no state.
                                                                                                          List<Activity>
                                                                                                                  activities =
                                                                                                                  ActivityUtils
                                                                                                                          .getActivityList();
                                                                                                          for
                                                                                                                  (Activity
                                                                                                                          activity :
                                                                                                                          activities) {
                                                                                                              Log
                                                                                                                      .e("TAG className",
                                                                                                                              activity
                                                                                                                                      .getClass()
                                                                                                                                      .getName());
                                                                                                          }

                                                                                                          Intent
                                                                                                                  intent =
                                                                                                                  new
                                                                                                                          Intent(mBaseActivity,
                                                                                                                          ProviderHomeActivity.class);
                                                                                                          // The identity row mLlChangeId is the shared
                                                                                                          // element, named "shareNames", for the scene
                                                                                                          // transition into ProviderHomeActivity.
                                                                                                          startActivity(intent,
                                                                                                                  ActivityOptions
                                                                                                                          .makeSceneTransitionAnimation
                                                                                                                                  (mBaseActivity,
                                                                                                                                          mLlChangeId,
                                                                                                                                          "shareNames")
                                                                                                                          .toBundle());

                                                                                                          // Finishes the host activity from a background
                                                                                                          // thread about 800 ms after the start call, not at
                                                                                                          // once. An interrupt during the sleep skips the
                                                                                                          // finish and only prints the trace. Since mFlag is
                                                                                                          // already set, onStop also finishes the host once
                                                                                                          // the fragment stops.
                                                                                                          new Thread(new
                                                                                                                          Runnable() {
                                                                                                              @Override
                                                                                                              public void
                                                                                                              run() {
                                                                                                                  try {
                                                                                                                      Thread
                                                                                                                              .sleep
                                                                                                                                      (800);
                                                                                                                      mBaseActivity
                                                                                                                              .finish();
                                                                                                                  } catch
                                                                                                                          (InterruptedException
                                                                                                                                  e) {
                                                                                                                      e.printStackTrace();
                                                                                                                  }

                                                                                                              }
                                                                                                          }
                                                                                                          )
                                                                                                                  .start();
                                                                                                      }

                                                                                                  } else {
                                                                                                      ToastUtils.showShortToast(e.getMessage());
                                                                                                  }
                                                                                              }
                                                                                          }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads bound views, so it depends on this binding having run first.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Kept in unbinder1 so onDestroyView can release exactly this binding.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null; they must not be used until
        // onCreateView binds again.
        unbinder1.unbind();
    }

    // Rethrows a checked throwable from the aspect call without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown unchanged. The method never returns normally; callers write throw rethrow(...) so
        // the statement ends the branch.
        throw (T) thrown;
    }
}
