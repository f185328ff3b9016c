/*
 * Shows where a service-centre account application stands and lets the user call support, go back,
 * or edit and resubmit a rejected application. The buttons shown depend on mViewStatus, and
 * setView turns that mode into visibilities. The mode is set by sticky ServiceApplyNextMessage
 * events, by the server's checkStatus in dealWithData, or reset to 0 after a resubmission. The
 * ApplyServiceParams to resubmit must arrive as a sticky event before the submit button is tapped.
 * The status request runs each time the fragment is unhidden with a stored centre id.
 */
package mall.zgtc.com.smp.ui.fragment.applyservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.service.ServiceInfoBean;
import mall.zgtc.com.smp.data.request.ApplyServiceParams;
import mall.zgtc.com.smp.message.BackServiceEventMessage;
import mall.zgtc.com.smp.message.ChangeFragmentMessage;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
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

public class ServiceReviewFragment extends BaseFragment {
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.ll_call)
    LinearLayout mLlCall;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_pre)
    TextView mTvPre;
    @BindView(R.id.tv_sub)
    TextView mTvSub;
    @BindView(R.id.ll_sub)
    LinearLayout mLlSub;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    /**
     * Button mode: 0 shows only the back button, 1 only the edit button, 2 only the submit row.
     */
    private int mViewStatus = 0; //默认开户审核中

    /**
     * Holds the application data last received as a sticky event. It stays null until such an
     * event is delivered, and againSubServiceInfo dereferences it.
     */
    private ApplyServiceParams mParams;

    private CommonTvOneDialog mCallPhone;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_review;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // -1 means no centre id is stored, so there is nothing to query.
        if (!hidden && SPManger.getServiceCenterId() != -1) {
            requestServiceStatus();
        }

    }

    @Override
    public void initView() {
        super.initView();
        mTvReason.setText("预计将在10个工作日内完成审核，请保持电话畅通");

        // EventBus throws if the same subscriber registers twice, so the guard lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The dialog is built once and reused for every tap on ll_call. Confirming dials and then
        // dismisses it.
        mCallPhone = new CommonTvOneDialog(mBaseActivity, "即将拨打400-000-0000");
        mCallPhone.setClickListener(new CommonOneButtonClickLister() {
            @Override
            public void setOnclickButton(View v) {
                CallPhoneUtils.callPhone(mBaseActivity, "400-000-0000");
                mCallPhone.dismiss();
            }
        });
    }


    @OnClick({R.id.ll_call, R.id.tv_back, R.id.tv_edit, R.id.tv_pre, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_call:
                mCallPhone.show();
                break;
            case R.id.tv_back:
                getActivity().finish();
                EventBus.getDefault().post(new ChangeFragmentMessage(0));
                break;
            case R.id.tv_edit:
                // Because getMessage subscribes to Object, this post also reaches this fragment.
                // Mode 1 is stored and setView runs here, as well as in any other subscriber.
                EventBus.getDefault().post(new ServiceApplyNextMessage(1));
                break;
            case R.id.tv_pre:
                // This also reaches getMessage, so mode 2 is applied here too.
                EventBus.getDefault().post(new ServiceApplyNextMessage(2));
                break;
            case R.id.tv_sub:
                againSubServiceInfo();
                break;
        }
    }

    /**
     * Sticky subscription replays the last sticky event of each type on registration, so params
     * and a mode posted before this fragment registered still arrive. Subscribing to Object also
     * delivers every other event type, which both checks ignore.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(Object object) {
        if (object instanceof ApplyServiceParams) {
            mParams = (ApplyServiceParams) object;
        } else if (object instanceof ServiceApplyNextMessage) {
            mViewStatus = ((ServiceApplyNextMessage) object).getApplyView();
            // A 0 only updates the field, and the buttons keep their current state.
            if (mViewStatus != 0) {
                setView();
            }
        }
    }

    /**
     * Shows the loading dialog and fetches the stored centre's info. Both callbacks dismiss the
     * dialog, and addDisposable ties the subscription to the fragment's disposables.
     */
    private void requestServiceStatus() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getServiceInfo(SPManger.getServiceCenterId())
                .subscribeWith(new HttpResultObserver<ServiceInfoBean>() {
                    @Override
                    public void onNext(ServiceInfoBean bean) {
                        super.onNext(bean);
                        dealWithData(bean);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                    }
                }));
    }

    private void againSubServiceInfo() {
        mLoadingDialog.show();
        // The id comes from SPManger, not from the sticky params, so the edit always targets the
        // stored centre.
        mParams.setId(SPManger.getServiceCenterId());
        addDisposable(ApiModule.getApiManager().editServiceApply(mParams)
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // onNext only dismisses the dialog, so the screen is reset only on this
                        // path.
                        if (e.code == ApiErrorCode.no_data) {
                            //没有数据就是申请成功，应设置为待审核，重新刷新页面
                            mViewStatus = 0;
                            // The status request is asynchronous, so setView shows the back button
                            // first. When the reply arrives, dealWithData may override the mode:
                            // status 2 with mode 0 becomes mode 1 and shows the edit button.
                            requestServiceStatus();
                            setView();
                            EventBus.getDefault().post(new RefrshStoreMineInfoMessage());
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));

    }

    /**
     * Only checkStatus 0 (submitted) and 2 (rejected) change the views. Any other value leaves
     * them as they were. For 0 the buttons are not redrawn here: mode 0 only takes effect on the
     * next setView. For 2 the edit button shows, unless the edited info is back here to be
     * submitted (mode 2).
     */
    private void dealWithData(ServiceInfoBean bean) {
        if (bean.getCheckStatus() == 0) {
            mTvStatus.setText("您的开户申请已提交");
            mTvReason.setText("预计将在10个工作日内完成审核，请保持电话畅通");
            mTvTips.setText("询问开户状态");
            mIvStatus.setImageResource(R.mipmap.review_icon);
            mViewStatus = 0;
            EventBus.getDefault().post(new BackServiceEventMessage(false));
        } else if (bean.getCheckStatus() == 2) {
            mTvStatus.setText("您的开户申请审核失败");
            mTvReason.setText(bean.getRefuseReasons());
            mIvStatus.setImageResource(R.mipmap.review_failed);
            mTvTips.setText("询问详细情况");
            if (mViewStatus != 2) {
                mViewStatus = 1;
                setView();
            }
        }
    }

    /**
     * A mode outside 0–2 matches no case and leaves all three views as they are. Only mTvBack,
     * mLlSub and mTvEdit are toggled here.
     */
    private void setView() {
        switch (mViewStatus) {
            case 0:
                mTvBack.setVisibility(View.VISIBLE);
                mLlSub.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.GONE);
                break;
            case 1:
                mTvBack.setVisibility(View.GONE);
                mLlSub.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvBack.setVisibility(View.GONE);
                mLlSub.setVisibility(View.VISIBLE);
                mTvEdit.setVisibility(View.GONE);
                break;
        }
    }
}
