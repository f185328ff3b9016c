/*
 * Builds the provider-side account page from session values stored in SPManger, and keeps that
 * page in step whenever those values change. setMineView reads the stored service center id,
 * level, review status, identity and names, and shows either the signed-in layout or the login
 * prompt. Three things rewrite the stored values and then call setMineView again: a
 * pull-to-refresh or a matching EventBus event (through refreshUserInfo), a logout (through
 * loginOut), and returning from hidden (onHiddenChanged). A tap on ll_change_id asks the server to
 * switch identity, opens StoreHomeActivity and then finishes this page's activity.
 */
package mall.zgtc.com.smp.ui.fragment.provider;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.LoginResultBean;
import mall.zgtc.com.smp.message.BackServiceEventMessage;
import mall.zgtc.com.smp.message.ChangeFragmentMessage;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.common.LoginActivity;
import mall.zgtc.com.smp.ui.mine.AboutUsActivity;
import mall.zgtc.com.smp.ui.prmine.ReconciliationActivity;
import mall.zgtc.com.smp.ui.prmine.RewardPolicyActivity;
import mall.zgtc.com.smp.ui.provider.stock.UpServiceLevelActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceApplyActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;
import mall.zgtc.com.smp.utils.CallPhoneUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view state comes entirely from SPManger, so code that changes a stored session value must
 * call setMineView afterwards, or the screen keeps showing the old values.
 */
public class PvMineFragment extends BaseFragment {
    @BindView(R.id.iv_provider)
    ImageView mIvProvider;
    @BindView(R.id.tv_provider)
    TextView mTvProvider;
    @BindView(R.id.tv_provider_review)
    TextView mTvProviderReview;
    @BindView(R.id.tv_go_level)
    TextView mTvGoLevel;
    @BindView(R.id.tv_provider_leave)
    TextView mTvProviderLeave;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_logins)
    TextView mTvLogins;
    @BindView(R.id.ll_change_id)
    LinearLayout mLlChangeId;
    @BindView(R.id.ll_no_service)
    LinearLayout mLlNoService;
    @BindView(R.id.rl_mine_login)
    RelativeLayout mRlMineLogin;
    @BindView(R.id.ll_contact_sever)
    LinearLayout mLlContactSever;
    @BindView(R.id.ll_reward_claim)
    LinearLayout llRewardClaim;
    @BindView(R.id.ll_subsidy)
    LinearLayout mLlSubsidy;
    @BindView(R.id.ll_reconciliation_settlement)
    LinearLayout mLlReconciliationSettlement;
    @BindView(R.id.ll_promotion_store)
    LinearLayout mLlPromotionStore;
    @BindView(R.id.ll_data_analysis)
    LinearLayout mLlDataAnalysis;
    @BindView(R.id.ll_about_us)
    LinearLayout mLlAboutUs;
    @BindView(R.id.ll_quit_out)
    LinearLayout mLlQuitOut;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * This field is not bound by ButterKnife. It is the right-hand text view inside the title bar,
     * looked up in initView, and it stays null until then.
     */
    private TextView mTvLogin;
    @BindView(R.id.tv_quit_out)
    TextView mTvQuitOut;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwLayout;
    /**
     * The dialog is created once in initView and reused on every tap of ll_contact_sever. Its left
     * button only dismisses it. Its right button dials the number and then dismisses it.
     */
    private CommonTvTwoDialog mCall;
    Unbinder unbinder;
    /**
     * This flag stays false until changeId gets the no_data result. From then on onStop finishes
     * the host activity.
     */
    private boolean mFlag;


    public PvMineFragment() {
    }

    /**
     * The factory stores the given value under the key "from" in the arguments, but nothing in
     * this class reads it back.
     */
    public static PvMineFragment newInstance(String from) {
        PvMineFragment fragment = new PvMineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fagment_provider_mine;
    }

    @Override
    public void initView() {
        super.initView();
        // This lookup has to come before setMineView below, because setMineView writes to mTvLogin
        // in both of its branches.
        mTvLogin = mTitleBar.findViewById(R.id.title_bar_tv_right);
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception. The subscriber is sticky, so registering also delivers the last sticky
        // event of the subscribed type at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCall = new CommonTvTwoDialog(mBaseActivity, "是否联系商务:4000-555-0100");
        mSwLayout.setColorSchemeColors(mBaseActivity.getResources().getColor(R.color.providerColor));
        setMineView();
        addClickListener();
    }

    private void addClickListener() {
        mSwLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A member id of -1 means no member is stored, so there is nothing to fetch and
                // only the spinner is stopped. Otherwise refreshUserInfo stops the spinner on both
                // success and error.
                if (SPManger.getMemberId() == -1) {
                    mSwLayout.setRefreshing(false);
                } else {
                    refreshUserInfo();
                }

            }
        });
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                super.clickLeft(v);
            }

            @Override
            public void clickRight(View v) {
                super.clickRight(v);
                // As in setMineView, a station (service center id not -1) means signed in. The
                // right title button logs out in that case and opens login otherwise, matching
                // the text that setMineView gives it.
                if (SPManger.getServiceCenterId() != -1) {
                    loginOut();
                } else {
                    Intent intent = new Intent(mBaseActivity, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        mCall.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View v) {
                mCall.dismiss();
            }

            @Override
            public void setOnclickRight(View v) {
                CallPhoneUtils.callPhone(mBaseActivity, "4000-555-0100");
                mCall.dismiss();
            }
        });
    }

    /**
     * 收到刷新消息时重新拉取用户信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(Object message) {
        // The parameter type is Object, so every event posted on the bus reaches this method. Only
        // these two message types start a refresh, and any other event, such as LoginMessage, is
        // ignored.
        if (message instanceof RefrshStoreMineInfoMessage) {
            refreshUserInfo();
        } else if (message instanceof ChangeFragmentMessage) {
            refreshUserInfo();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment becomes visible again after being hidden, so it rebuilds the view from the
        // stored values with no network call. This picks up any changes other screens made to
        // SPManger in the meantime.
        if (!hidden) {
            setMineView();
        }
    }

    private void setMineView() {
        // Being signed in is judged by the service center id, not by the member id. A member whose
        // stored service center id is -1 therefore sees the login layout.
        if (SPManger.getServiceCenterId() != -1) {
            //服务站ID
            mRlMineLogin.setVisibility(View.GONE);
            mLlChangeId.setVisibility(View.VISIBLE);
            mTvLogin.setText("退出登录");
            //名字
            mTvProvider.setText(SPManger.getServiceCenterName());
            // The upgrade link is hidden when the level is unknown (-1) or 5, the top level that
            // setServiceLevel names, and shown for every other value. For example, a stored level
            // of 3 makes tv_go_level visible.
            if (SPManger.getServiceLevel() == -1 || SPManger.getServiceLevel() == 5) {
                mTvGoLevel.setVisibility(View.GONE);
            } else {
                mTvGoLevel.setVisibility(View.VISIBLE);
            }
            setServiceLevel();
            //人的名字和手机号
            mTvName.setText(SPManger.getMemberName() + " " + SPManger.getMobile());

            //审核状态
            switch (SPManger.getServiceCenterStatus()) {
                case -1:
                    mTvProviderReview.setVisibility(View.GONE);
                    break;
                case 0:
                    mTvProviderReview.setVisibility(View.VISIBLE);
                    mTvProviderReview.setText("服务站审核中");
                    break;
                case 1:
                    mTvProviderReview.setVisibility(View.GONE);
                    break;
                case 2:
                    mTvProviderReview.setVisibility(View.VISIBLE);
                    mTvProviderReview.setText("服务站审核未通过");
                    break;
                default:
                    break;
            }
            // This check runs after the branch above made mLlChangeId visible, so identity 0
            // overrides that and hides it.
            if (SPManger.getIdentity() == 0) {
                //身份为 0 时不显示切换身份
                mLlChangeId.setVisibility(View.GONE);
            }
        } else {
            // The logged-out branch clears the station, level and member texts so that details of
            // the previous account do not stay on screen after logout.
            mRlMineLogin.setVisibility(View.VISIBLE);
            mTvGoLevel.setVisibility(View.GONE);
            mLlChangeId.setVisibility(View.GONE);
            mTvProvider.setText("");
            mTvProviderLeave.setText("");
            mTvName.setText("");
            mTvLogin.setText("立即登录");

        }

    }

    /**
     * 设置服务站等级
     */
    private void setServiceLevel() {
        // Stored values outside 0 to 5, including -1, fall to default and keep whatever text the
        // level view already had.
        switch (SPManger.getServiceLevel()) {
            case 0:
                mTvProviderLeave.setText("服务站等级 无");
                break;
            case 1:
                mTvProviderLeave.setText("微型服务站");
                break;
            case 2:
                mTvProviderLeave.setText("小型服务站");
                break;
            case 3:
                mTvProviderLeave.setText("中型服务站");
                break;
            case 4:
                mTvProviderLeave.setText("大型服务站");
                break;
            case 5:
                mTvProviderLeave.setText("特大型服务站");
                break;
            default:
                break;
        }
    }

    /**
     * This one handler receives every id listed here. ButterKnife wires it up when bind runs in
     * onCreateView. An id that matches no case below falls to default and does nothing.
     */
    @OnClick({R.id.tv_go_level, R.id.ll_change_id, R.id.ll_no_service, R.id.ll_contact_sever,
            R.id.ll_subsidy, R.id.ll_reconciliation_settlement,
            R.id.ll_promotion_store, R.id.ll_data_analysis, R.id.ll_about_us, R.id.ll_quit_out,
            R.id.ll_reward_claim, R.id.tv_login, R.id.tv_provider_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //升级
            case R.id.tv_go_level:
                // The upgrade page opens only for status 1. Level 0 adds the extra type = 1, while
                // levels 1 to 4 open the page with no extra. Any other status shows a toast
                // instead.
                if (SPManger.getServiceCenterStatus() == 1) {
                    Intent intent = new Intent(mBaseActivity, UpServiceLevelActivity.class);
                    if (SPManger.getServiceLevel() == 0) {
                        intent.putExtra("type", 1);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showShortToast("服务站审核通过即可操作");
                }

                break;
            case R.id.tv_provider_review:
                //前往服务站申请页
                // The apply page is started before the events are posted. They are posted sticky,
                // so that page still receives them when it registers later.
                startActivity(new Intent(mBaseActivity, ServiceApplyActivity.class));
                // The message starts with the value 4. It is posted unchanged for status 0, and
                // posted with applyView set to 1 for status 2. For any other status it is not
                // posted. BackServiceEventMessage(false) is posted in every case.
                ServiceApplyNextMessage msg = new ServiceApplyNextMessage(4);
                if (SPManger.getServiceCenterStatus() == 0) {
                    EventBus.getDefault().postSticky(msg);
                } else if (SPManger.getServiceCenterStatus() == 2) {
                    msg.setApplyView(1);
                    EventBus.getDefault().postSticky(msg);
                }
                EventBus.getDefault().postSticky(new BackServiceEventMessage(false));
                break;
            case R.id.ll_change_id:
                changeId();
                break;

            case R.id.ll_contact_sever:
                mCall.show();
                break;
            case R.id.ll_subsidy:
                startActivity(new Intent(mBaseActivity, RewardPolicyActivity.class));
                break;
            case R.id.ll_reconciliation_settlement:
                startActivity(new Intent(mBaseActivity, ReconciliationActivity.class));
                break;
            case R.id.ll_promotion_store:
                ToastUtils.showShortToast("敬请期待");
                break;
            case R.id.ll_data_analysis:
                ToastUtils.showShortToast("敬请期待");
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(mBaseActivity, AboutUsActivity.class));
                break;
            case R.id.tv_login:
                startActivity(new Intent(mBaseActivity, LoginActivity.class));
                break;
            case R.id.ll_quit_out:
                // This entry checks the member id, while the title button checks the service
                // center id. So here logout is offered whenever a member id is stored, even if no
                // station is.
                if (SPManger.getMemberId() != -1) {
                    loginOut();
                } else {
                    startActivity(new Intent(mBaseActivity, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logout happens only on the device: every stored session field goes back to its empty marker
     * (-1, -1L or an empty string), and the jump page goes back to 0. No request is sent. The
     * loading dialog is shown and dismissed within the same synchronous call.
     */
    private void loginOut() {
        mLoadingDialog.show();
        SPManger.putToken("");
        SPManger.setIdentity(-1);
        SPManger.setAssocSeverId(-1L);
        SPManger.setAssocSeverName("");
        SPManger.putMobile("");
        SPManger.setServiceCenterId(-1L);
        SPManger.setServiceCenterName("");
        SPManger.setServiceCenterStatus(-1);
        SPManger.setMemberId(-1L);
        SPManger.setMemberName("");
        SPManger.setStoreId(-1L);
        SPManger.setServiceLevel(-1);
        SPManger.setStoreImg("");
        SPManger.setStoreName("");
        SPManger.setStoreStatus(-1);
        SPManger.setJumpPage(0);
        mLoadingDialog.dismiss();
        // This is a non-sticky post, so only subscribers registered right now receive it. This
        // fragment's own getMessage receives it too, but ignores it.
        EventBus.getDefault().post(new LoginMessage());
        // With the service center id now -1, setMineView takes the logged-out branch and the title
        // text becomes the login prompt.
        setMineView();
        ApiModule.restartApiManager();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This runs only after the identity switch succeeded. getActivity() is not null-checked,
        // which assumes the fragment is still attached when it stops.
        if (mFlag) {
            getActivity().finish();
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // The loading dialog shown here is dismissed in both onNext and apiError, so each request
        // ends with it closed.
        mLoadingDialog.show();
        // The request is keyed by the stored member id. Of this method's callers, only the
        // pull-to-refresh listener first checks that the id is not -1.
        addDisposable(ApiModule.getApiManager().refreshUesrInfo(SPManger.getMemberId())
                .subscribeWith(new HttpResultObserver<LoginResultBean>() {
                    @Override
                    public void onNext(LoginResultBean loginResultBean) {
                        super.onNext(loginResultBean);
                        mLoadingDialog.dismiss();
                        mSwLayout.setRefreshing(false);
                        // Each nullable number from the server is stored as -1 or -1L when it is
                        // absent, which is the same marker loginOut writes. For example, a null
                        // service center id becomes -1, and setMineView then shows the login
                        // layout. String fields are stored exactly as received.
                        if (loginResultBean.getStaffIdentity() == null) {
                            SPManger.setIdentity(-1);
                        } else {
                            SPManger.setIdentity(loginResultBean.getStaffIdentity());
                        }
                        if (loginResultBean.getServiceCenterLevel() == null) {
                            SPManger.setServiceLevel(-1);
                        } else {
                            SPManger.setServiceLevel(loginResultBean.getServiceCenterLevel());
                        }
                        if (loginResultBean.getCenterId() == null) {
                            SPManger.setAssocSeverId(-1L);
                        } else {
                            SPManger.setAssocSeverId(loginResultBean.getCenterId());
                        }
                        SPManger.setAssocSeverName(loginResultBean.getCenterName());
                        SPManger.putMobile(loginResultBean.getMobile());
                        if (loginResultBean.getServiceCenterId() == null) {
                            SPManger.setServiceCenterId(-1L);
                        } else {
                            SPManger.setServiceCenterId(loginResultBean.getServiceCenterId());
                        }
                        SPManger.setServiceCenterName(loginResultBean.getServiceCenterName());
                        if (loginResultBean.getServiceCenterStatus() == null) {
                            SPManger.setServiceCenterStatus(-1);
                        } else {
                            SPManger.setServiceCenterStatus(loginResultBean.getServiceCenterStatus());
                        }
                        if (loginResultBean.getStaffId() == null) {
                            SPManger.setMemberId(-1L);
                        } else {
                            SPManger.setMemberId(loginResultBean.getStaffId());
                        }
                        SPManger.setMemberName(loginResultBean.getStaffName());
                        if (loginResultBean.getStoreId() == null) {
                            SPManger.setStoreId(-1L);
                        } else {
                            SPManger.setStoreId(loginResultBean.getStoreId());
                        }
                        SPManger.setStoreImg(loginResultBean.getStoreImg());
                        SPManger.setStoreName(loginResultBean.getStoreName());
                        if (loginResultBean.getStoreStatus() == null) {
                            SPManger.setStoreStatus(-1);
                        } else {
                            SPManger.setStoreStatus(loginResultBean.getStoreStatus());
                        }
                        // The view is rebuilt only after every field has been written, so
                        // setMineView never mixes old and new values.
                        setMineView();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        mSwLayout.setRefreshing(false);
                        ToastUtils.showShortToast(e.getMessage());

                    }
                }));

    }

    /**
     * 切换身份
     */
    public void changeId() {
        // The request sends the stored member id and the constant 0. Success is not reported
        // through onNext: only the apiError path with code no_data continues the switch, and
        // onNext just closes the dialog.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().changeId(SPManger.getMemberId(), 0)
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // Any code other than no_data shows the server message and leaves the page
                        // as it is, with mFlag still false.
                        if (e.code != ApiErrorCode.no_data) {
                            ToastUtils.showShortToast(e.getMessage());
                        } else {
                            // Set only once the switch succeeded: the next onStop (the store home
                            // covering this one) finishes the host activity.
                            mFlag = true;
                            // The jump page is reset to 0 here, as loginOut does, before the store
                            // home is opened.
                            SPManger.setJumpPage(0);
                            // This loop and the one after the start only log the class names of
                            // the current activities. They do not change the flow.
                            List<Activity> activitiesBefore = ActivityUtils.getActivityList();
                            for (Activity activity : activitiesBefore) {
                                Log.e("TAG className2", activity.getClass().getName());
                            }
                            Intent intent = new Intent(mBaseActivity, StoreHomeActivity.class);
                            // The transition shares mLlChangeId under the name "shareNames". The
                            // target screen must give one of its views that same transition name
                            // for the shared-element animation to match up.
                            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mBaseActivity, mLlChangeId,
                                    "shareNames").toBundle());
                            List<Activity> activitiesAfter = ActivityUtils.getActivityList();
                            for (Activity activity : activitiesAfter) {
                                Log.e("TAG className3", activity.getClass().getName());
                            }
                            // 等待转场动画后再关闭当前页面
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The wait runs on a separate thread, so the main thread
                                        // is not blocked during the 800 ms before the host
                                        // activity is finished.
                                        Thread.sleep(800);
                                        mBaseActivity.finish();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).start();

                        }

                    }
                }));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife binds the view returned by the base class, and the @BindView fields stay
        // null until this call. The handler annotated with @OnClick is attached at the same point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the views bound in onCreateView. It does not reach mTvLogin or mCall,
        // which were set by hand in initView.
        unbinder.unbind();
    }

}
