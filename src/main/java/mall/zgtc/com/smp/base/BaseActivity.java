/*
 * Base class for the app's screens, running a fixed onCreate order. The layout from getLayoutId is
 * inflated and bound, ARouter injects fields, the dialogs and status bar are prepared, then
 * initView runs. After that EventBus is registered, addClickListener runs, the orientation is
 * locked and finally requestData runs. Subclasses can therefore rely on bound views in initView
 * and on ready dialogs in every hook. It also gathers Rx disposables for disposal in onDestroy,
 * and runs the camera and storage permission flow through BaseActivityPermissionsDispatcher. A
 * posted "登录" string logs the user out to the login screen.
 */
package mall.zgtc.com.smp.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.message.TokenMessage;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.ui.common.LoginActivity;
import mall.zgtc.com.smp.utils.statusbar.StatusBarUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvOneDialog;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.LoadingDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonOneButtonClickLister;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Self reference for subclasses and inner listeners; startLoginActivity uses it as the Intent
     * context.
     */
    public BaseActivity mBaseActivity;
    private CommonTvTwoDialog mPermissionDialog;
    public LoadingDialog mLoadingDialog;
    private CommonTvOneDialog mNeverTipsPermissionDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void addClickListener();

    public abstract void requestData();
    /**
     * Created lazily by addDisposable, so it stays null until the first disposable is added.
     */
    public CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up views in the inflated layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        //ARouter注入
        ARouter.getInstance().inject(this);
        mBaseActivity = this;
        //权限不足弹窗
        mPermissionDialog = new CommonTvTwoDialog(
                this,
                getResources().getString(R.string.tip_need_permission)
        );
        //拒绝且不再提醒后的权限提示
        mNeverTipsPermissionDialog = new CommonTvOneDialog(this, "需要相机和存储权限才能拍照上传图片,请在系统设置中授权");
        //初始化dialog
        mLoadingDialog = new LoadingDialog(this);
        //设置透明状况栏
        StatusBarUtils.transparencyBar(this);
        StatusBarUtils.setLightStatusBar(this, true);
        //初始化view
        initView();
        //注册EventBus
        EventBus.getDefault().register(this);
        //添加点击事件
        addClickListener();
        //限制横屏竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            // Portrait is forced on every SDK except API 26 (O), where the orientation is left to
            // the system.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //拉取数据
        requestData();
    }

    /**
     * 权限申请
     */
    public void doPermission() {
        BaseActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
    }


    // 添加到容器统一管理
    public void addDisposable(Disposable disposable) {
        // Null disposables are ignored, so callers may pass a subscription result unchecked.
        if (disposable == null) {
            return;
        }

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    // 取消注册
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but leaves the container usable for later
            // adds.
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposable();
        // This removes sticky events from the whole default bus, not just ones this activity
        // posted.
        EventBus.getDefault().removeAllStickyEvents();
        // Pairs with the registration in onCreate, so this screen stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 权限成功
     */
    public void checkPermission() {
        // The dispatcher calls this only when all three permissions are granted. It forwards to
        // donePermission, which is empty here, so subclasses override donePermission to act on the
        // grant.
        donePermission();
    }

    public void donePermission() {

    }

    /**
     * Rationale dialog: the right button asks the system again and the left button cancels, which
     * ends in showDeniedForCamera. The listener is attached after show but before any click can
     * happen.
     */
    void showDialog(final PermissionRequest request) {
        mPermissionDialog.show();
        mPermissionDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickRight(View view) {
                request.proceed();
                //权限提升
                mPermissionDialog.dismiss();
            }

            @Override
            public void setOnclickLeft(View view) {
                request.cancel();
                mPermissionDialog.dismiss();
            }
        });
    }
    /*
     被拒绝时执行
     */

    void showDeniedForCamera() {

    }

    /*
    用户拒绝后选择不再提醒和权限提升
     */
    void showNeverAskForCamera() {
        // Shown when the user has denied and chosen not to be asked again; its single button only
        // closes it, because the system will no longer prompt.
        mNeverTipsPermissionDialog.show();
        mNeverTipsPermissionDialog.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View view) {
                mNeverTipsPermissionDialog.dismiss();
            }
        });
    }

    /**
     * 检测权限的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles only request code 0; other codes fall through with no effect.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Every registered BaseActivity receives each String posted to the default bus on the main
     * thread; only the exact text "登录" triggers logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String message) {
        if (message.equals("登录")) {
            startLoginActivity();
        }
    }

    /*
    跳转
     */
    public void startLoginActivity() {
        //打开登录activity
        Intent intent = new Intent(mBaseActivity, LoginActivity.class);
        // After the login screen is started, the stored session is reset: strings become "", ids
        // become -1L, statuses and levels become -1, and the jump page becomes 0.
        startActivity(intent);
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
        SPManger.setStoreImg("");
        SPManger.setStoreName("");
        SPManger.setStoreStatus(-1);
        SPManger.setServiceLevel(-1);
        mLoadingDialog.dismiss();
        // Posted after the token is cleared, so TokenMessage subscribers see the logged-out state.
        EventBus.getDefault().post(new TokenMessage());
        SPManger.setJumpPage(0);
        // Runs last, after all stored session values have been reset.
        ApiModule.restartApiManager();
    }
}
