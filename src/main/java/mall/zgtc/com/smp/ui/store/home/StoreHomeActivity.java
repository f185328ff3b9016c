/*
 * Runs a five-tab store home screen whose tab bar swaps among five fragments built once in
 * initData. A timer fires every 30 seconds on a background thread, and its message goes through a
 * weak-referenced handler so getStoreTips runs on the main thread. That call turns the server's
 * cart and order counts into badges on tabs 1 and 3. EventBus messages arrive on the main thread
 * and can change the cart badge, queue a tab switch that is applied in onResume, or refresh tips
 * after login. Startup may route a push bundle to an application screen and checks for a newer app
 * version.
 */
package mall.zgtc.com.smp.ui.store.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mall.zgtc.com.smp.BuildConfig;
import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.entity.TabEntity;
import mall.zgtc.com.smp.data.netdata.storegoods.StoreTipsBean;
import mall.zgtc.com.smp.data.netdata.version.VersionInfoBean;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.BackServiceEventMessage;
import mall.zgtc.com.smp.message.ChangeFragmentMessage;
import mall.zgtc.com.smp.message.ChangeStoreHomeMessage;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.SendShopCarSubscriptMessage;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.message.ShopCarMessage;
import mall.zgtc.com.smp.message.UpdateShopCarMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.fragment.store.HomeFragment;
import mall.zgtc.com.smp.ui.fragment.store.InsurancePolicyFragment;
import mall.zgtc.com.smp.ui.fragment.store.OrderFragment;
import mall.zgtc.com.smp.ui.fragment.store.ShopCarFragment;
import mall.zgtc.com.smp.ui.fragment.store.StoreMineFragment;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceApplyActivity;
import mall.zgtc.com.smp.utils.ImagLoader;
import mall.zgtc.com.smp.utils.VersionUtils;
import mall.zgtc.com.smp.view.dialog.VersionTipsRetrofitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreHomeActivity extends BaseActivity {
    FrameLayout mFrameLayout;
    CommonTabLayout mTabNavigation;
    /**
     * Index order is shared with both icon arrays and the fragment list, and the badge code relies
     * on index 1 being the cart and index 3 being orders.
     */
    private String[] mTitles = {"首页", "购物车", "保单", "订单", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.home_un, R.mipmap.car_nu,
            R.mipmap.insurance_policy_no, R.mipmap.order_nu, R.mipmap.mine_un};
    private int[] mIconSelectIds = {
            R.mipmap.home_se, R.mipmap.car_se,
            R.mipmap.insurance_policy_se, R.mipmap.order_se, R.mipmap.mine_se};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;
    private Toast toast;
    /**
     * mShopCarAmount is overwritten by each poll or subscript message and incremented locally by
     * type-0 update messages, so it can be ahead of the server until the next poll.
     */
    private int mShopCarAmount, mShopOrderAmount;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * isChange and postion together hold a pending tab switch, which is recorded by
     * ChangeStoreHomeMessage and consumed once in onResume.
     */
    public boolean isChange;
    private int postion;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can safely touch views.
     */
    private SendMessageHandler mHandelr = new SendMessageHandler(this);
    /**
     * This is the what-code that the timer task tags its messages with, and the handler matches it
     * to trigger a tips poll.
     */
    private static final int REQUEST_ORDER_CODE = 100;
    private VersionInfoBean mVersionInfoBean;
    private VersionTipsRetrofitDialog mRetrofitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {

        initData();
        // The push notification payload, if present, is read before polling starts.
        Bundle bundle = getIntent().getBundleExtra("message");
        if (bundle != null) {
            //通知消息跳转

            startReviewView(bundle.getString("pushBizType"));
        }
        // The TimerTask runs off the main thread, so it only posts a message rather than calling
        // getStoreTips directly.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = REQUEST_ORDER_CODE;
                mHandelr.sendMessage(message);
            }
        };
        // With a 0 ms delay and a 30000 ms period, the first poll runs immediately and later polls
        // run every half minute until onDestroy cancels the timer.
        mTimer.schedule(mTimerTask, 0, 1000 * 30);

        requestVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tab switch requested while this screen was not in front is applied here, and the flag
        // is then cleared so the switch happens only once.
        if (isChange) {
            mTabNavigation.setCurrentTab(postion);
            isChange = false;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object message) {
        // This branch replaces the cart count outright; a count of 0 hides the badge instead of
        // showing a zero.
        if (message instanceof SendShopCarSubscriptMessage) {
            mShopCarAmount = ((SendShopCarSubscriptMessage) message).getAmount();
            if (mShopCarAmount != 0) {
                mTabNavigation.showMsg(1, mShopCarAmount);//显示未读红点
                mTabNavigation.setMsgMargin(1, -10, 5);
            } else {
                mTabNavigation.hideMsg(1);
            }
        } else if (message instanceof UpdateShopCarMessage) {
            int type = ((UpdateShopCarMessage) message).getType();
            // Only type 0 adds one to the cart badge, and every other type is ignored here.
            if (type == 0) {
                mShopCarAmount++;
                mTabNavigation.showMsg(1, mShopCarAmount);//显示未读红点
                mTabNavigation.setMsgMargin(1, -10, 5);
            }
        } else if (message instanceof ChangeFragmentMessage) {
        } else if (message instanceof ChangeStoreHomeMessage) {
            isChange = true;
            postion = ((ChangeStoreHomeMessage) message).getPosition();

        } else if (message instanceof LoginMessage) {
            // After login the badges are refreshed at once instead of waiting up to 30 seconds for
            // the next poll.
            getStoreTips();
        } else if (message instanceof ShopCarMessage) {
            mTabNavigation.setCurrentTab(1);
        }

    }

    private void initData() {
        // The null check makes a second call a no-op, so tab entities and fragments are never
        // added twice.
        if (mFragments == null) {
            mFragments = new ArrayList<>();

            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }

            mFragments.add(HomeFragment.newInstance(""));
            mFragments.add(ShopCarFragment.newInstance(""));
            mFragments.add(InsurancePolicyFragment.newInstance(""));
            mFragments.add(OrderFragment.newInstance(""));
            mFragments.add(StoreMineFragment.newInstance(""));
            // The tab layout takes ownership of switching these fragments inside the R.id.fl
            // container, so tab positions map directly to list indexes.
            mTabNavigation.setTabData(mTabEntities, this, R.id.fl, mFragments);
            mTabNavigation.setCurrentTab(0);


        }
    }

    @Override
    public void addClickListener() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // This is a double-press exit. Because exitTime starts at 0, the first press always
            // shows the toast. For example, a press at t=0 shows the toast, a press at t=1500 ms
            // ends the process, and a press at t=2500 ms shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast = Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT);
                toast.show();
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(false);
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish does not run on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;


    /**
     * Only "4" and "6" are handled: "4" opens ServiceApplyActivity and "6" opens
     * StoreApplyActivity, and any other value does nothing. The messages are posted as sticky
     * events so the newly started activity still receives them when it subscribes after it is
     * created.
     */
    private void startReviewView(String id) {

        if (id.equals("4")) {
            startActivity(new Intent(mBaseActivity, ServiceApplyActivity.class));
            ServiceApplyNextMessage message = new ServiceApplyNextMessage(4);
            message.setApplyView(1);
            EventBus.getDefault().postSticky(message);
            EventBus.getDefault().postSticky(new BackServiceEventMessage(false));

        } else if (id.equals("6")) {
            startActivity(new Intent(mBaseActivity, StoreApplyActivity.class));
            NextMessage message = new NextMessage(4);
            message.setApplyView(1);
            EventBus.getDefault().postSticky(message);
            EventBus.getDefault().postSticky(new BackEventMessage(false));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "StoreHomeActivity 页面销毁");
        // Cancelling stops later runs, and a message already queued in the handler is dropped.
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mHandelr.removeCallbacksAndMessages(null);

    }

    /**
     * The handler is a static nested class holding only a weak reference, so queued messages do
     * not keep a destroyed activity reachable.
     */
    public static class SendMessageHandler extends Handler {
        private final WeakReference mActivityReference;

        public SendMessageHandler(StoreHomeActivity activity) {
            mActivityReference = new WeakReference(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StoreHomeActivity activity = (StoreHomeActivity) mActivityReference.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity != null) {
                switch (msg.what) {
                    case REQUEST_ORDER_CODE:
                        activity.getStoreTips();
                        break;

                }
            }
        }
    }

    /**
     * The request is skipped when the stored member id is -1. Otherwise the subscription is handed
     * to addDisposable, and on success both counts are overwritten from the response. API errors
     * are ignored, which leaves the badges as they were.
     */
    public void getStoreTips() {
        if (SPManger.getMemberId() == -1) {
            return;
        }
        addDisposable(ApiModule.getApiManager().getStoreTips()
                .subscribeWith(new HttpResultObserver<StoreTipsBean>() {
                    @Override
                    public void onNext(StoreTipsBean storeTipsBean) {
                        super.onNext(storeTipsBean);
                        mShopCarAmount = storeTipsBean.getShoppingCartNum();
                        mShopOrderAmount = storeTipsBean.getOrderNum();
                        if (mShopCarAmount != 0) {
                            mTabNavigation.showMsg(1, mShopCarAmount);//显示未读红点
                            mTabNavigation.setMsgMargin(1, -10, 5);
                        } else {
                            mTabNavigation.hideMsg(1);
                        }
                        if (mShopOrderAmount != 0) {
                            mTabNavigation.showMsg(3, mShopOrderAmount);//显示未读红点
                            mTabNavigation.setMsgMargin(3, -10, 5);
                        } else {
                            mTabNavigation.hideMsg(3);
                        }
                    }

                    @Override
                    public void apiError(ApiException e) {

                    }
                }));
    }

    private void requestVersion() {

        // The build's own version code is sent with the request. A dialog appears only when the
        // installed version is lower than the server's and a download URL is present.
        addDisposable(ApiModule.getApiManager()
                .checkVersion(BuildConfig.VERSION_CODE)
                .subscribeWith(new HttpResultObserver<VersionInfoBean>() {
                    @Override
                    public void onNext(VersionInfoBean versionInfoBean) {
                        super.onNext(versionInfoBean);
                        if (VersionUtils.getAppVersionCode(mBaseActivity) < versionInfoBean.getVersionCode()) {

                            if (!TextUtils.isEmpty(versionInfoBean.getDownloadUrl())) {
                                // The bean is stored before the throttle check, so it is kept even
                                // when the prompt is suppressed.
                                mVersionInfoBean = versionInfoBean;
                                // Skip the prompt if this version was already shown within the last five days
                                if (SPManger.getVersionCode() == versionInfoBean.getVersionCode() &&
                                        (System.currentTimeMillis() - SPManger.getTipsTime()) <= (1000 * 60 * 60 * 24 * 5)) {
                                    return;
                                }
                                ImagLoader.clearCache(mBaseActivity);
                                mRetrofitDialog = new VersionTipsRetrofitDialog(mBaseActivity, mVersionInfoBean);
                                mRetrofitDialog.show();

                            }

                        }
                    }

                    @Override
                    public void apiError(ApiException e) {

                    }
                }));
    }
}
