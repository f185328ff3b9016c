/*
 * Runs a four-step store application wizard inside one activity. initView adds all four step
 * fragments to the fl container in a single transaction, with only the first shown, and the
 * StepView marks the current index. Later step changes just show one fragment and hide the others.
 * They are driven by NextMessage events from EventBus or by the back key, and a BackEventMessage
 * can block stepping back. mCurrentPosition is the index shared by the step view, the fragment
 * list and the back handling.
 */
package mall.zgtc.com.smp.ui.store.applyjoin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.ui.fragment.applystore.AddStoreInfoFragment;
import mall.zgtc.com.smp.ui.fragment.applystore.ChooseStoreCityFragment;
import mall.zgtc.com.smp.ui.fragment.applystore.SignProtocolFragment;
import mall.zgtc.com.smp.ui.fragment.applystore.StoreReviewFragment;
import mall.zgtc.com.smp.view.StepView;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreApplyActivity extends BaseActivity {
    TitleBar mTitleBar;
    StepView mStepView;
    FrameLayout mFl;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mTransaction;
    /**
     * Zero-based index into mFragments and the StepView; NextMessage steps are one-based.
     */
    private int mCurrentPosition = 0;
    /**
     * Each fragment is created once with the activity and reused. Switching steps only hides and
     * shows them, so each step keeps what was entered in it.
     */
    private Fragment mOne = new ChooseStoreCityFragment();
    private Fragment mTwo = new AddStoreInfoFragment();
    private Fragment mThree = new SignProtocolFragment();
    private Fragment mFour = new StoreReviewFragment();

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Set from BackEventMessage. While false, the back key goes to the default handling instead of
     * stepping back.
     */
    private boolean isCanBack = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_apply;
    }

    @Override
    public void requestData() {
    }

    @Override
    public void initView() {
        mStepView.setTitles(new String[]{"选择城市", "基础信息", "签署协议", "等待审核"});
        mStepView.setCurrentStep(mCurrentPosition);
        mFragmentManager = getSupportFragmentManager();
        // This transaction is committed only in initData. Later step changes each begin a new one,
        // because a committed transaction cannot be reused.
        mTransaction = mFragmentManager.beginTransaction();
        initData();
    }

    private void initData() {
        // List order defines step indices 0 to 3, matching the four StepView titles.
        mFragments.add(mOne);
        mFragments.add(mTwo);
        mFragments.add(mThree);
        mFragments.add(mFour);
        mTransaction.add(R.id.fl, mOne);
        mTransaction.hide(mOne);
        mTransaction.add(R.id.fl, mTwo);
        mTransaction.hide(mTwo);
        mTransaction.add(R.id.fl, mThree);
        mTransaction.hide(mThree);
        mTransaction.add(R.id.fl, mFour);
        mTransaction.hide(mFour);
        // Every fragment is added hidden, then mOne is shown in the same transaction, so only step
        // 0 is visible after the commit.
        mTransaction.show(mOne);
        mTransaction.commit();
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // At step 0, or while back is blocked, the key falls through to super. Example: at
            // index 2, back moves to index 1, shows mTwo, hides the other three and consumes the
            // event.
            if (isCanBack && mCurrentPosition != 0) {
                mCurrentPosition--;
                mTransaction = mFragmentManager.beginTransaction();
                mStepView.setCurrentStep(mCurrentPosition);
                for (int i = 0; i < mFragments.size(); i++) {
                    if (i == mCurrentPosition) {
                        mTransaction.show(mFragments.get(i));
                    } else {
                        mTransaction.hide(mFragments.get(i));
                    }
                }
                mTransaction.commit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Accepts any event type, but only NextMessage and BackEventMessage have an effect. Because it
     * is sticky and runs on the main thread, it also receives the latest sticky event of each type
     * when the activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true
    )
    public void getMessages(Object object) {
        if (object instanceof NextMessage) {
            // Converts the one-based step to an index, so getStep() of 3 gives position 2 and
            // shows mThree. A step outside 1 to 4 matches no index, so all four fragments are
            // hidden.
            mCurrentPosition = ((NextMessage) object).getStep() - 1;
            mStepView.setCurrentStep(mCurrentPosition);
            mTransaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == mCurrentPosition) {
                    mTransaction.show(mFragments.get(i));
                } else {
                    mTransaction.hide(mFragments.get(i));
                }
            }
            mTransaction.commit();
        } else if (object instanceof BackEventMessage) {
            isCanBack = ((BackEventMessage) object).isCanBack();
        }
    }

}
