/*
 * Hosts the provider's main screen: four tabs, each switching a fragment inside the frame layout,
 * plus a dot on the third tab that reflects the replenishment order count. A Timer posts a message
 * every 30 seconds to SendMessageHandler, which calls getReplenishmentOrderNum on the main thread.
 * A LoginMessage event triggers the same request. A ChangeFragmentMessage stores a tab index in
 * postion and sets isChange, and onResume then switches to that tab. A launch bundle with a push
 * type opens an apply screen and posts sticky events for it, and pressing back twice within two
 * seconds ends the process.
 */
package mall.zgtc.com.smp.ui.provider.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.entity.TabEntity;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.BackServiceEventMessage;
import mall.zgtc.com.smp.message.ChangeFragmentMessage;
import mall.zgtc.com.smp.message.LoginMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.ui.fragment.provider.ProviderHomeFragment;
import mall.zgtc.com.smp.ui.fragment.provider.PvMineFragment;
import mall.zgtc.com.smp.ui.fragment.provider.PvReplenishmentFragment;
import mall.zgtc.com.smp.ui.fragment.provider.PvVirtualInventoryFragment;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceApplyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProviderHomeActivity extends BaseActivity {

    /**
     * The what code for the timer's message; SendMessageHandler acts only on this value.
     */
    private static final int REQUEST_ORDER_CODE = 0X64;

    private Toast toast;

    /**
     * Unselected icons, read by the same index as mTitles and mIconSelectIds in initData, so all
     * three arrays must keep the same length and order as the fragments added there.
     */
    private int[] mIconUnselectIds={
            R.mipmap.home_p_un,R.mipmap.virtual_un,R.mipmap.replenishment_un,R.mipmap.mine_p_un
    };
    private int[] mIconSelectIds = {
            R.mipmap.home_p_se,R.mipmap.virtual_se,R.mipmap.replenishment_se,R.mipmap.mine_p_se,
    };

    private String[] mTitles = {"首页","虚拟库存","补货单","我的"};

    @BindView(R.id.fl)
    FrameLayout mFrameLayout;
    @BindView(R.id.tab_navigation)
    CommonTabLayout mTabNavigation;

    private ArrayList<Fragment> mFragments;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Set by a ChangeFragmentMessage and cleared in onResume after the switch, so a stored tab
     * index is applied once, on the next resume.
     */
    public boolean isChange;

    /**
     * The timer runs its task on its own background thread, so the task only posts a message.
     * mHandelr is built while the activity is constructed, so it uses that thread's looper and
     * does the network call and tab update there.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private SendMessageHandler mHandelr = new SendMessageHandler(ProviderHomeActivity.this);
    /**
     * Tab index to restore; it comes from the "position" extra or from a ChangeFragmentMessage,
     * but it is only applied in onResume when isChange is set.
     */
    private int postion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_provider_home;
    }

    @Override
    public void initView() {
        postion = getIntent().getIntExtra("position", 0);
        initData();

        // A "message" bundle carries a push payload; its pushBizType picks which apply screen to
        // open on top of this one.
        Bundle bundleExtra = getIntent().getBundleExtra("message");
        if(bundleExtra != null){
            String pushBizType = bundleExtra.getString("pushBizType");
            startReviewView(pushBizType);
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = REQUEST_ORDER_CODE;
                mHandelr.sendMessage(msg);
            }
        };
        //用于开启定时器 delay :延迟执行 period： 时间周期 定时操作
        mTimer.schedule(mTimerTask, 0, 1000 * 30);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new index; the tab is switched in onResume, and only if isChange is
        // already true.
        postion = intent.getIntExtra("position", 0);
    }

    private void initData() {

        // The null check means the tabs and fragments are built only once per activity instance,
        // even if initData runs again.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            for (int i = 0; i < mTitles.length; i++) {
                // Tab i takes its title, selected icon and unselected icon from index i; for
                // example, i = 2 pairs the third title with replenishment_se and replenishment_un.
                mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
            }

            mFragments.add(ProviderHomeFragment.newInstance(""));
            mFragments.add(PvVirtualInventoryFragment.newInstance(""));
            mFragments.add(PvReplenishmentFragment.newInstance(""));
            mFragments.add(PvMineFragment.newInstance(""));

            // Hands the tab layout the fragment list and the frame id, so fragment i is swapped
            // into R.id.fl when tab i is picked; the fragment order must match the title order.
            mTabNavigation.setTabData(mTabEntities, this, R.id.fl, mFragments);
            mTabNavigation.setCurrentTab(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: a ChangeFragmentMessage with position 3 leaves postion = 3, so on return the
        // fourth tab (PvMineFragment) is shown.
        if(isChange){
            //返回时候赋值上个位置
            mTabNavigation.setCurrentTab(postion);
            isChange=false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessages(Object event){
        if(event instanceof ChangeFragmentMessage){
            isChange=true;
            postion = ((ChangeFragmentMessage) event).getPosition();
        }else if(event instanceof LoginMessage){
            // After a login, the badge is refreshed at once instead of waiting up to 30 seconds
            // for the next timer run.
            getReplenishmentOrderNum();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void requestData() {

    }

    @Override
    public void addClickListener() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the hint. Example: a press at
            // t = 10000 ms sets exitTime; a second press at 11500 ms exits, while one at 12500 ms
            // only shows the hint again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                toast = Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT);
                toast.show();
                exitTime = System.currentTimeMillis();

            } else {
                // Moves the task to the back, finishes this activity, then ends the whole process
                // with System.exit(0).
                moveTaskToBack(false);
                finish();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;


    private void startReviewView(String pushBizType) {

        // Type "4" opens ServiceApplyActivity and type "6" opens StoreApplyActivity; any other
        // type opens nothing. The messages are posted sticky, so a subscriber that registers after
        // this call still receives the latest one.
        if(pushBizType.equals("4")){
            Intent intent = new Intent(mBaseActivity, ServiceApplyActivity.class);
            startActivity(intent);

            // Both branches send the value 4 with apply view 1, plus a back-event message carrying
            // false, each in its own message class.
            ServiceApplyNextMessage message = new ServiceApplyNextMessage(4);
            message.setApplyView(1);
            EventBus.getDefault().postSticky(message);
            EventBus.getDefault().postSticky(new BackServiceEventMessage(false));

        }else if(pushBizType.equals("6")){
            Intent intent = new Intent(mBaseActivity, StoreApplyActivity.class);
            startActivity(intent);

            NextMessage message = new NextMessage(4);
            message.setApplyView(1);
            EventBus.getDefault().postSticky(message);
            EventBus.getDefault().postSticky(new BackEventMessage(false));
        }
    }


    /**
     * Handles the timer's messages on the main looper and turns each one into a
     * replenishment-count request.
     */
    public static class SendMessageHandler extends Handler {
        private final WeakReference mActivityReference;
        private ProviderHomeActivity mProviderHomeActivity;

        public SendMessageHandler(ProviderHomeActivity activity) {
            mActivityReference = new WeakReference<ProviderHomeActivity>(activity);
            mProviderHomeActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProviderHomeActivity activity = (ProviderHomeActivity) mActivityReference.get();


            // Calls through only while the weakly held activity still exists; messages with other
            // what values are ignored.
            if (activity != null) {
                switch (msg.what) {
                    case REQUEST_ORDER_CODE:
                        mProviderHomeActivity.getReplenishmentOrderNum();
                        break;
                }

            }
        }
    }


    /**
     * 获取补货单数量
     */
    public void getReplenishmentOrderNum() {
        // Asks the server for the replenishment order count of the service center id stored in
        // SPManger, and passes the subscription to addDisposable.
        addDisposable(ApiModule.getApiManager().getReplenishmentOrderNum(SPManger.getServiceCenterId())
                .subscribeWith( new HttpResultObserver<Integer>() {
                    @Override
                    public void onNext(Integer num) {
                        super.onNext(num);

                        // Tab 2 is the replenishment tab. A count of 0 hides its badge, and any
                        // other count shows a plain dot rather than the number, offset by
                        // setMsgMargin(2, -10, 5).
                        if (num == 0) {
                            mTabNavigation.hideMsg(2);
                        } else {
                            mTabNavigation.showDot(2);
                            mTabNavigation.setMsgMargin(2, -10, 5);
                        }
                    }

                    @Override
                    public void apiError(ApiException apiException) {

                    }
                }));
    }

    /**
     * Cancelling stops further timer runs after destroy, and a message already queued in mHandelr
     * is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("TAG","ProviderHomeActivity 页面销毁");
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mHandelr.removeCallbacksAndMessages(null);
    }
}
