/*
 * Base fragment with lazy loading. loadData needs both a created view (isPrepared) and a first
 * visible hint (isFirst). Whichever of onCreateView and setUserVisibleHint comes second triggers
 * it. The hidden state is saved and reapplied on recreation. Rx disposables are cleared in
 * onDestroy, and EventBus is unregistered there if a subclass registered. The host activity must
 * be a BaseActivity.
 */
package mall.zgtc.com.smp.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.view.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    public BaseActivity mBaseActivity;
    protected View root;
    private CompositeDisposable mCompositeDisposable;
    protected boolean isCreated = false;
    public LoadingDialog mLoadingDialog;
    private boolean isPrepared;
    private boolean isFirst;

    private final String isFragmentHide = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        mBaseActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeInit();
        // Depends on mBaseActivity, which onAttach has already set.
        mLoadingDialog = new LoadingDialog(mBaseActivity);
        init(inflater, container);
        isCreated = true;
        isPrepared = true;
        // isPrepared was just set, so this checks isFirst alone. Example: a hint of true before
        // the view exists sets isFirst, and loading happens here. The same happens again when the
        // view is recreated. loadData runs before onViewCreated's initView.
        if (isFirst && isPrepared) {
            loadData();
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can hide or show this fragment again after recreation.
        outState.putBoolean(isFragmentHide, isHidden());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on restore: the saved hidden flag is reapplied through a committed transaction.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(isFragmentHide);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListenenr();
    }

    private void init(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        root = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, root);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Only the first visible hint can load; isFirst is never reset, so later hints return
            // here.
            if (isFirst == true) {
                return;
            }
            isFirst = true;
            if (isPrepared) {
                loadData();
            }
        }

    }

    // 添加到容器统一管理
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }

        // One container a fragment, so that a fragment's onDestroy cancels only its own requests.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    // 取消注册
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();

            // The loading dialog is dismissed only when a container exists, that is once a
            // disposable has been added.
            if (null != mLoadingDialog)
                mLoadingDialog.dismiss();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposable();
        // Nothing here registers the fragment; the check lets subclasses that registered be
        // unregistered and leaves the others untouched.
        if (EventBus.getDefault().isRegistered(this)==true){

            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
            Log.e("TAG","unregister EventBus");
        }
    }


    public abstract int getLayoutId();

    /**
     * Hook run before the layout is inflated and before the loading dialog exists.
     */
    public void beforeInit() {
    }

    public void initView() {
    }

    public void setListenenr() {
    }

    public void loadData() {
    }
}
