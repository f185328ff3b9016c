/*
 * Shows the review state of a store-opening application and offers a call button, a back button,
 * an edit button and a previous/submit bar. Sticky EventBus events supply the application data
 * (ApplyStoreParams) and the button mode (NextMessage). Each time the fragment is shown and a
 * store id is saved, requestStoreStatus fetches the status, dealWithData fills the texts and icon,
 * and setView picks the buttons from mViewStatus. Resubmitting sends mParams again; an apiError
 * with code no_data resets the mode to 0, refetches the status and posts
 * RefrshStoreMineInfoMessage.
 */
package mall.zgtc.com.smp.ui.fragment.applystore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.applystore.StoreStatus;
import mall.zgtc.com.smp.data.request.ApplyStoreParams;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.ChangeStoreHomeMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.CallPhoneUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvOneDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonOneButtonClickLister;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreReviewFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; until then the
     * view fields below are filled by StoreReviewFragment_ViewBinding.
     */
    Unbinder unbinder;
    TextView mTvStatus;
    TextView mTvReason;
    TextView mTvTips;
    LinearLayout mLlCall;
    TextView mTvBack;
    TextView mTvEdit;
    TextView mTvPre;
    TextView mTvSub;
    LinearLayout mLlSub;
    ImageView mIvStatus;
    /**
     * Filled only by an ApplyStoreParams event and read by againSubStoreInfo, so that event must
     * arrive before the submit button is pressed.
     */
    private ApplyStoreParams mParams;
    /**
     * Button mode read by setView: 0 shows back, 1 shows edit, 2 shows the previous/submit bar;
     * other values leave visibility as it was.
     */
    private int mViewStatus;
    /**
     * Built once in initView and shown by the call button, so the call is confirmed before
     * dialing.
     */
    private CommonTvOneDialog mCallPhone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_review;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Creates the binding object, which assigns the view fields and routes the five clickable
        // views to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // EventBus throws when an object registers twice, so the check keeps a repeated initView
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCallPhone = new CommonTvOneDialog(mBaseActivity, "即将拨打4000-000-000");
        mCallPhone.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View view) {
                // Dials the number named in the dialog text, then closes the dialog.
                CallPhoneUtils.callPhone(mBaseActivity, "4000-000-000");
                mCallPhone.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // -1 means no store id is saved, so there is no application to ask about and no
            // request is made.
            if (SPManger.getStoreId() != -1L) {
                requestStoreStatus();
            }
        }
    }

    /**
     * Called by the binding's click listeners; each branch matches one of the five ids bound
     * there.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call:
                mCallPhone.show();
                break;
            case R.id.tv_back:
                // The host activity is finished before ChangeStoreHomeMessage(0) is posted to
                // other subscribers.
                getActivity().finish();
                EventBus.getDefault().post(new ChangeStoreHomeMessage(0));
                break;
            case R.id.tv_edit:
                EventBus.getDefault().post(new NextMessage(1));
                break;
            case R.id.tv_pre:
                EventBus.getDefault().post(new NextMessage(2));
                break;
            case R.id.tv_sub:
                againSubStoreInfo();
                break;
        }
    }

    /**
     * Sticky delivery hands over the last posted event of each type at registration, so params and
     * mode posted before this fragment registered still arrive. Taking Object receives every
     * event, filtered by instanceof. A NextMessage with mode 0 stores the mode without refreshing
     * the buttons.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(Object msg) {
        if (msg instanceof ApplyStoreParams) {
            mParams = (ApplyStoreParams) msg;
        } else if (msg instanceof NextMessage) {
            mViewStatus = ((NextMessage) msg).getApplyView();
            if (mViewStatus != 0) {
                setView();
            }
        }
    }

    private void requestStoreStatus() {
        // Shown here and dismissed in both onNext and apiError.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getStoreApplyStatus(SPManger.getStoreId())
                .subscribeWith(new HttpResultObserver<StoreStatus>() {
                    @Override
                    public void onNext(StoreStatus value) {
                        super.onNext(value);
                        dealWithData(value);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                    }
                }));
    }

    /**
     * 再次提交申请信息
     */
    private void againSubStoreInfo() {
        // Stamps the currently saved store id on the params before sending; mParams must not be
        // null here.
        mParams.setStoreId(SPManger.getStoreId());
        addDisposable(ApiModule.getApiManager().registerMemberStore(mParams).subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                mLoadingDialog.dismiss();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                // no_data is handled as a completed resubmit: mode 0 brings back the back button,
                // the status is fetched again and other screens are told to refresh; any other
                // error code is only toasted.
                if (e.code != ApiErrorCode.no_data) {
                    ToastUtils.showShortToast(e.getMessage());
                } else {
                    mViewStatus = 0;
                    requestStoreStatus();
                    setView();
                    EventBus.getDefault().post(new RefrshStoreMineInfoMessage());
                }
            }
        }));
    }

    /**
     * 处理数据
     * @param data data
     */
    private void dealWithData(StoreStatus data) {
        // Statuses 0 and 4 show "pending", and 2 shows the refusal reason and the edit button,
        // unless the edited info is back here to be submitted (mode 2). Any other status leaves
        // the previous text and icon.
        if (data.getStatus() == 0 || data.getStatus() == 4) {
            mTvStatus.setText("您的开户申请已提交");
            mTvReason.setText("预计将在3个工作日内完成审核，请保持电话畅通");
            mIvStatus.setImageResource(R.mipmap.review_icon);
            mTvTips.setText("询问开户状态");
            // Posted only for statuses 0 and 4, with false as its flag.
            EventBus.getDefault().post(new BackEventMessage(false));
        }
        if (data.getStatus() == 2) {
            mTvStatus.setText("您的开户申请审核失败");
            mIvStatus.setImageResource(R.mipmap.review_failed);
            mTvReason.setText(data.getRefuseReasons());
            mTvTips.setText("询问详细情况");
            // Mode 2 means the edited data is back for submitting, so the submit bar stays;
            // otherwise mode 1 shows the edit button. Example: status 2 with mode 0 gives mode 1.
            if (mViewStatus != 2) {
                mViewStatus = 1;
                setView();
            }
        }
    }

    /**
     * Each of modes 0, 1 and 2 leaves exactly one of back, edit or the submit bar visible.
     */
    private void setView() {
        if (mViewStatus == 0) {
            mTvBack.setVisibility(View.VISIBLE);
            mLlSub.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);
        } else if (mViewStatus == 1) {
            mTvBack.setVisibility(View.GONE);
            mLlSub.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.VISIBLE);
        } else if (mViewStatus == 2) {
            mTvBack.setVisibility(View.GONE);
            mLlSub.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the click listeners.
        unbinder.unbind();
    }
}
