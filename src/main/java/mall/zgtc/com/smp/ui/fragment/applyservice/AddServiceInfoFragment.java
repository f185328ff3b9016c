/*
 * Collects a service-center application (store name, address, contact name, ID number, licence
 * code, two ID photos, a licence photo, and linked WeChat and Alipay accounts) and submits it.
 * Photos come from the camera or album, are saved through FileUtils and uploaded by the
 * OssUploadUtil singleton. Each upload comes back as an UploadImageMessage on EventBus, and its
 * type is the slot flag set when the photo dialog opened. WeChat and Alipay logins also finish
 * through EventBus messages handled in getMessage. Each time the fragment is unhidden, a saved
 * draft and region codes are fetched from the server, and saveStoreInfo validates and combines
 * them before posting navigation messages.
 */
package mall.zgtc.com.smp.ui.fragment.applyservice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.RegexUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.application.MallApplication;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.data.ali.AccessTokenAndAuthorBean;
import mall.zgtc.com.smp.data.ali.AuthResult;
import mall.zgtc.com.smp.data.netdata.applystore.AddressCashBean;
import mall.zgtc.com.smp.data.netdata.applystore.CashStoreInfo;
import mall.zgtc.com.smp.data.netdata.wechat.AuthBean;
import mall.zgtc.com.smp.data.netdata.wechat.AuthInfoBean;
import mall.zgtc.com.smp.data.netdata.wechat.WechatAccessTokenBean;
import mall.zgtc.com.smp.data.request.ApplyServiceParams;
import mall.zgtc.com.smp.data.request.ServiceApplyResourcesBean;
import mall.zgtc.com.smp.interfaces.OssUploadResultListener;
import mall.zgtc.com.smp.message.RequestAliAuthorInfoMessage;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.message.UploadImageMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.network.wehat.WechatApiModule;
import mall.zgtc.com.smp.network.wehat.WechatResultObserver;
import mall.zgtc.com.smp.utils.Bimp;
import mall.zgtc.com.smp.utils.FileImageUtils;
import mall.zgtc.com.smp.utils.FileUtils;
import mall.zgtc.com.smp.utils.ImagLoader;
import mall.zgtc.com.smp.utils.OssUploadUtil;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.ChoosePhotoDialog;
import mall.zgtc.com.smp.view.dialog.LoadingDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife through the BindView fields; mBaseActivity, addDisposable and the
 * initView and getLayoutId hooks come from BaseFragment or above.
 */
public class AddServiceInfoFragment extends BaseFragment {

    @BindView(R.id.iv_id_one)
    ImageView mIvIdOne;
    @BindView(R.id.iv_id_one_temp)
    ImageView mIvIdOneTemp;
    @BindView(R.id.iv_id_two)
    ImageView mIvIdTwo;
    @BindView(R.id.iv_id_two_temp)
    ImageView mIvIdTwoTemp;
    @BindView(R.id.iv_store)
    ImageView mIvStore;
    @BindView(R.id.iv_store_temp)
    ImageView mIvStoreTemp;
    @BindView(R.id.iv_store_sli)
    ImageView mIvStoreSli;
    @BindView(R.id.iv_store_sli_temp)
    ImageView mIvStoreSliTemp;
    @BindView(R.id.et_store_name)
    EditText mEtStoreName;
    @BindView(R.id.et_store_address)
    EditText mEtStoreAddress;
    @BindView(R.id.et_store_sli)
    EditText mEtStoreSli;
    @BindView(R.id.et_id_no)
    EditText mEtIdNo;
    @BindView(R.id.et_name)
    EditText mEtName;
    /**
     * Full OSS urls of the front ID photo, the back ID photo and the licence photo. Each is set by
     * dealWithResult after an upload or by setStoreInfo from a saved draft, and saveStoreInfo
     * refuses to submit while any of them is empty.
     */
    private String mIdOne, mIdTwo, mStoreLicense;
    /**
     * Slot flags: onViewClicked stores one in mFlag, which is passed to upImage as the upload type
     * and returns in UploadImageMessage so dealWithResult knows which field to fill. STORE_DOOR
     * has no case there, so its upload sets no field.
     */
    private final int ID_ONE = 100;
    private final int ID_TWO = 101;
    private final int STORE_LICENSE = 102;
    private final int STORE_DOOR = 103;
    /**
     * Zero until the first photo slot is tapped; whatever it holds when onActivityResult runs
     * becomes the type the upload carries.
     */
    private int mFlag = 0;
    /**
     * 拍照
     */
    private final int TACK_PHOTO = 300;
    /**
     * 从相册中选择照片
     */
    private final int CHOOSE_PHOTO = 400;
    /**
     * Set only in the camera branch of onActivityResult, to the file that takePhoto asked the
     * camera to write.
     */
    public static String mImagePath;
    /**
     * Written by takePhoto before the camera starts and read back in onActivityResult, so the two
     * must run in that order for the rebuilt path to match.
     */
    private String mImageFileName;
    public LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.tv_wechat)
    EmojiconTextView mTvWechat;
    @BindView(R.id.tv_ali)
    EmojiconTextView mTvAli;

    @BindView(R.id.ll_ali)
    LinearLayout mLlAli;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.ll_store_pic)
    LinearLayout mLlStorePic;
    @BindView(R.id.tv_name_tilte)
    TextView mTvNameTilte;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;


    /**
     * Shows the two account rows and hides the store-picture row. Registration is guarded because
     * greenrobot EventBus throws when the same subscriber registers twice. The photo dialog must
     * exist before setClick, which attaches its listener.
     */
    @Override
    public void initView() {
        mLlAli.setVisibility(View.VISIBLE);
        mLlWechat.setVisibility(View.VISIBLE);
        mLlStorePic.setVisibility(View.GONE);
        mTvNameTilte.setText("公司名称");
        mTvAddressTitle.setText("详细地址");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLoadingDialog = new LoadingDialog(getActivity());
        mChoosePhotoDialog = new ChoosePhotoDialog(mBaseActivity);
        setClick();
    }

    /**
     * Fires only on show/hide transitions, not on the first display, so the draft and region codes
     * reload each time this fragment is unhidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestCashStore();
        }
    }

    /**
     * Created in initView, so onViewClicked and setClick depend on initView having run first.
     */
    private ChoosePhotoDialog mChoosePhotoDialog;

    /**
     * The left dialog button picks from the album and the right one opens the camera; both dismiss
     * the dialog first. The upload listener is set on the OssUploadUtil instance. A success is
     * forwarded as an UploadImageMessage, so getMessage (which EventBus runs on the main thread)
     * does the view work.
     */
    private void setClick() {
        mChoosePhotoDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                mChoosePhotoDialog.dismiss();
                choosePhoto();
            }

            @Override
            public void setOnclickRight(View view) {
                mChoosePhotoDialog.dismiss();
                takePhoto();
            }
        });
        OssUploadUtil.getInstance().setOssUploadResultListener(new OssUploadResultListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String uploadId, int type) {
                mLoadingDialog.dismiss();
                EventBus.getDefault().post(new UploadImageMessage(uploadId, type));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failed upload only closes the dialog; the slot keeps its previous url and no
                // message is posted.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

    }

    private String mWxName, mAliId, mOpenid;

    /**
     * One subscriber for every posted type, dispatching by instanceof; unlisted types are ignored.
     * ThreadMode.MAIN lets it touch views directly. In the WeChat chain, a WechatAccessTokenBean
     * leads to verificationAccessToken, then getUserInfos, which posts the AuthInfoBean handled
     * here. The Alipay chain ends with the RequestAliAuthorInfoMessage posted by AuthorHandler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object object) {
        if (object instanceof UploadImageMessage) {
            UploadImageMessage uploadImageMessage = (UploadImageMessage) object;
            dealWithResult(uploadImageMessage.getName(), uploadImageMessage.getType());
        } else if (object instanceof AuthInfoBean) {
            AuthInfoBean authInfoBean = (AuthInfoBean) object;
            // Only the open id is submitted as the WeChat account; the nickname reaches the
            // request through mTvWechat's text, not through mWxName.
            mWxName = authInfoBean.getNickname();
            mOpenid = authInfoBean.getOpenid();
            mTvWechat.setText(mWxName);
        } else if (object instanceof WechatAccessTokenBean) {
            WechatAccessTokenBean wechatAccessTokenBean = (WechatAccessTokenBean) object;
            verificationAccessToken(wechatAccessTokenBean.getAccess_token(), wechatAccessTokenBean.getOpenid());
        } else if (object instanceof RequestAliAuthorInfoMessage) {
            RequestAliAuthorInfoMessage requestAliAuthorInfoMessage = (RequestAliAuthorInfoMessage) object;
            getUserAliInfo(requestAliAuthorInfoMessage.getAuthorCode());
        }
    }

    /**
     * Builds the full url by prefixing UrlsManager.OSS_URL to the uploaded name, hides the
     * placeholder image and loads the result. For type ID_TWO and name "abc.png", mIdTwo becomes
     * OSS_URL + "abc.png".
     */
    private void dealWithResult(String name, int type) {
        switch (type) {
            case ID_ONE:
                mIdOne = UrlsManager.OSS_URL + name;
                mIvIdOneTemp.setVisibility(View.GONE);
                ImagLoader.loadImg(mBaseActivity, mIdOne, mIvIdOne);
                break;
            case ID_TWO:
                mIdTwo = UrlsManager.OSS_URL + name;
                mIvIdTwoTemp.setVisibility(View.GONE);
                ImagLoader.loadImg(getActivity(), mIdTwo, mIvIdTwo);
                break;

            case STORE_LICENSE:
                mStoreLicense = UrlsManager.OSS_URL + name;
                mIvStoreSliTemp.setVisibility(View.GONE);
                ImagLoader.loadImg(getActivity(), mStoreLicense, mIvStoreSli);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_store_info;
    }

    /**
     * Photo targets record which slot the next upload belongs to before opening the chooser.
     * tv_pre posts a ServiceApplyNextMessage with 1, and tv_next runs the validated submit.
     */
    @OnClick({R.id.iv_id_one, R.id.iv_id_two, R.id.iv_store, R.id.iv_store_sli, R.id.tv_pre, R.id.tv_next, R.id.tv_wechat, R.id.tv_ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_one:
                mFlag = ID_ONE;
                mChoosePhotoDialog.show();
                break;
            case R.id.iv_id_two:
                mFlag = ID_TWO;
                mChoosePhotoDialog.show();
                break;
            case R.id.iv_store:
                mFlag = STORE_DOOR;
                mChoosePhotoDialog.show();
                break;
            case R.id.iv_store_sli:
                mFlag = STORE_LICENSE;
                mChoosePhotoDialog.show();
                break;
            case R.id.tv_wechat:
                registerWecaht();
                break;
            case R.id.tv_ali:
                registerAli();
                break;
            case R.id.tv_pre:
                EventBus.getDefault().post(new ServiceApplyNextMessage(1));
                break;
            case R.id.tv_next:
                saveStoreInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the WeChat app for a login with the userinfo scope. The reply is not handled in this
     * method; the fragment continues only when a WechatAccessTokenBean is posted on the bus.
     */
    private void registerWecaht() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MallApplication.getWechatApi().sendReq(req);
    }

    private void registerAli() {
        requestAliSign();
    }

    /**
     * Fetches the signed auth-info string from the server and hands it to bringUpAli; on an API
     * error it only toasts and stops.
     */
    private void requestAliSign() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getAliAuthorInfo().subscribeWith(new HttpResultObserver<String>() {
            @Override
            public void onNext(String authInfo) {
                super.onNext(authInfo);
                mLoadingDialog.dismiss();
                bringUpAli(authInfo);
            }

            @Override
            public void apiError(ApiException e) {
                ToastUtils.showShortToast(e.getMessage());
                mLoadingDialog.dismiss();
            }
        }));
    }

    /**
     * Exchanges the Alipay auth code for user info on the server. The nickname goes on screen, and
     * the user id goes into mAliId, which saveStoreInfo submits as the alipay account.
     */
    private void getUserAliInfo(String authCode) {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getUserAliInfo(authCode).subscribeWith(new HttpResultObserver<AccessTokenAndAuthorBean>() {
            @Override
            public void onNext(AccessTokenAndAuthorBean bean) {
                super.onNext(bean);
                mLoadingDialog.dismiss();
                mTvAli.setText(bean.getAlipay_user_info_share_response().getNick_name());
                mAliId = bean.getAlipay_user_info_share_response().getUser_id();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    /**
     * Message code that bringUpAli sets so AuthorHandler can recognise the Alipay result.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Built with Handler's no-argument constructor, so its messages run on the looper of the
     * thread that constructs this fragment.
     */
    private AuthorHandler mHandler = new AuthorHandler(this);

    /**
     * Carries the Alipay result from the worker thread in bringUpAli back to the handler's thread.
     * It does not touch the fragment; it posts the auth code on EventBus, and getMessage picks it
     * up on the main thread.
     */
    static class AuthorHandler extends Handler {
        final WeakReference<AddServiceInfoFragment> weakReference;
        private AddServiceInfoFragment mAddServiceInfoFragment;

        public AuthorHandler(AddServiceInfoFragment addServiceInfoFragment) {
            this.weakReference = new WeakReference<>(addServiceInfoFragment);
            mAddServiceInfoFragment = addServiceInfoFragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且 result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        EventBus.getDefault().post(new RequestAliAuthorInfoMessage(authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShortToast("支付宝授权失败,请稍后尝试");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * authV2 blocks until the user finishes in Alipay, so it runs on a new thread and passes its
     * result through mHandler instead of returning it. Each call starts its own thread.
     */
    private void bringUpAli(String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mBaseActivity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a single toast. The order
     * is store name, address, contact name, an 18-digit ID number as judged by
     * RegexUtils.isIDCard18, both ID photos, licence code, then licence photo. Only after all pass
     * does it build and submit ApplyServiceParams.
     */
    private void saveStoreInfo() {
        String storeName = mEtStoreName.getText().toString();
        String storeAddress = mEtStoreAddress.getText().toString();
        String linkman = mEtName.getText().toString();
        String idCard = mEtIdNo.getText().toString();
        String businessLicence = mEtStoreSli.getText().toString();
        // Account names are read from the text views, so whatever text they hold is submitted,
        // including a name loaded from a draft.
        String wechatName = mTvWechat.getText().toString();
        String alipayName = mTvAli.getText().toString();
        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.showShortToast("请输入门店名称");
            return;
        }
        if (TextUtils.isEmpty(storeAddress)) {
            ToastUtils.showShortToast("请输入详细地址");
            return;
        }
        if (TextUtils.isEmpty(linkman)) {
            ToastUtils.showShortToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard) || !RegexUtils.isIDCard18(idCard)) {
            ToastUtils.showShortToast("请输入正确身份证号码");
            return;
        }
        if (TextUtils.isEmpty(mIdOne) || TextUtils.isEmpty(mIdTwo)) {
            ToastUtils.showShortToast("请上传身份证照片");
            return;
        }
        if (TextUtils.isEmpty(businessLicence)) {
            ToastUtils.showShortToast("请输入门店营业执照编码");
            return;
        }
        if (TextUtils.isEmpty(mStoreLicense)) {
            ToastUtils.showShortToast("请上传营业执照");
            return;
        }
        // Both ID photos use type 1 and are told apart by sort 1 and 2; the licence uses type 2
        // with no sort. setStoreInfo reads these same types back.
        ServiceApplyResourcesBean serviceApplyResourcesBeanOne = new ServiceApplyResourcesBean();
        serviceApplyResourcesBeanOne.setType(1);
        serviceApplyResourcesBeanOne.setSort(1);
        serviceApplyResourcesBeanOne.setUrl(mIdOne);
        ServiceApplyResourcesBean serviceApplyResourcesBeanTwo = new ServiceApplyResourcesBean();
        serviceApplyResourcesBeanTwo.setType(1);
        serviceApplyResourcesBeanTwo.setSort(2);
        serviceApplyResourcesBeanTwo.setUrl(mIdTwo);
        ServiceApplyResourcesBean serviceApplyResourcesBeanStore = new ServiceApplyResourcesBean();
        serviceApplyResourcesBeanStore.setType(2);
        serviceApplyResourcesBeanStore.setUrl(mStoreLicense);

        List<ServiceApplyResourcesBean> serviceApplyResourcesBeanList = new ArrayList<>();
        serviceApplyResourcesBeanList.add(serviceApplyResourcesBeanOne);
        serviceApplyResourcesBeanList.add(serviceApplyResourcesBeanTwo);
        serviceApplyResourcesBeanList.add(serviceApplyResourcesBeanStore);

        final ApplyServiceParams params = new ApplyServiceParams();
        // Region codes and names come from mAddressCashBean, which requestCash fills. If that
        // request has not succeeded, these are the values of the bean as constructed.
        params.setPno(mAddressCashBean.getPno());
        params.setPname(mAddressCashBean.getPname());
        params.setCno(mAddressCashBean.getCno());
        params.setCname(mAddressCashBean.getCname());
        params.setDno(mAddressCashBean.getDno());
        params.setDname(mAddressCashBean.getDname());
        params.setAlipay(mAliId);
        params.setAlipayName(alipayName);
        params.setWechat(mOpenid);
        params.setWechatName(wechatName);
        params.setName(storeName);
        params.setAddress(storeAddress);
        params.setLinkman(linkman);
        params.setIdCard(idCard);
        params.setSmpServiceCenterResources(serviceApplyResourcesBeanList);
        params.setBusinessLicence(businessLicence);
        // The staff id is the member id stored in SPManger.
        params.setStaffId(SPManger.getMemberId());

        mLoadingDialog.show();
        // Success and a no_data error lead to the same navigation. With no stored service-center
        // id (-1), a message with 3 is posted; otherwise a message with 4 and apply view 2 is
        // posted. The params object itself is then posted, so other subscribers receive what was
        // submitted.
        addDisposable(ApiModule.getApiManager().cashServiceInfo(params).subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onNext(Object object) {
                super.onNext(object);
                mLoadingDialog.dismiss();
                if (SPManger.getServiceCenterId() == -1) {
                    // 去下一页
                    EventBus.getDefault().post(new ServiceApplyNextMessage(3));
                } else {
                    ServiceApplyNextMessage serviceApplyNextMessage=new ServiceApplyNextMessage(4);
                    serviceApplyNextMessage.setApplyView(2);
                    EventBus.getDefault().post(serviceApplyNextMessage);
                }
                EventBus.getDefault().post(params);
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                // Any error other than no_data only toasts and stays on this page.
                if (e.code != ApiErrorCode.no_data) {
                    ToastUtils.showShortToast(e.getMessage());
                } else {
                    if (SPManger.getServiceCenterId() == -1) {
                        // 去下一页
                        EventBus.getDefault().post(new ServiceApplyNextMessage(3));
                    } else {
                        ServiceApplyNextMessage serviceApplyNextMessage=new ServiceApplyNextMessage(4);
                        serviceApplyNextMessage.setApplyView(2);
                        EventBus.getDefault().post(serviceApplyNextMessage);
                    }
                    EventBus.getDefault().post(params);
                }
            }
        }));

    }

    /**
     * Holds the pno/pname, cno/cname and dno/dname pairs copied in by requestCash. It starts as a
     * new bean, so saveStoreInfo can read it before any response arrives.
     */
    private AddressCashBean mAddressCashBean = new AddressCashBean();

    /**
     * Loads a previously saved application into the form, then calls requestCash. A no_data error
     * means there is no draft and goes straight to requestCash. Any other error toasts and skips
     * requestCash, leaving mAddressCashBean as it was.
     */
    private void requestCashStore() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getServiceCash().subscribeWith(new HttpResultObserver<ApplyServiceParams>() {
            @Override
            public void onNext(ApplyServiceParams applyServiceParams) {
                super.onNext(applyServiceParams);
                mLoadingDialog.dismiss();
                setStoreInfo(applyServiceParams);
                requestCash();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                if (e.code != ApiErrorCode.no_data) {
                    ToastUtils.showShortToast(e.getMessage());
                } else {
                    requestCash();
                }
            }
        }));
    }

    /**
     * Expects a non-null resource list. A type 2 entry sets the licence. A type 1 entry fills
     * mIdOne only while mIdOne is empty, and every other entry goes to mIdTwo. With mIdOne empty
     * and entries [type 1 A, type 1 B, type 2 C], the result is mIdOne A, mIdTwo B and licence C.
     */
    private void setStoreInfo(ApplyServiceParams applyServiceParams) {
        mEtName.setText(applyServiceParams.getLinkman());
        mEtStoreName.setText(applyServiceParams.getName());
        mEtStoreAddress.setText(applyServiceParams.getAddress());
        mEtIdNo.setText(applyServiceParams.getIdCard());
        mEtStoreSli.setText(applyServiceParams.getBusinessLicence());
        mTvWechat.setText(applyServiceParams.getWechatName());
        mTvAli.setText(applyServiceParams.getAlipayName());
        mAliId = applyServiceParams.getAlipay();
        mOpenid = applyServiceParams.getWechat();
        for (int i = 0; i < applyServiceParams.getSmpServiceCenterResources().size(); i++) {
            ServiceApplyResourcesBean serviceApplyResourcesBean = applyServiceParams.getSmpServiceCenterResources().get(i);
            if (serviceApplyResourcesBean.getType() == 2) {
                mStoreLicense = serviceApplyResourcesBean.getUrl();
            } else {
                if (serviceApplyResourcesBean.getType() == 1 && TextUtils.isEmpty(mIdOne)) {
                    mIdOne = serviceApplyResourcesBean.getUrl();
                } else {
                    mIdTwo = serviceApplyResourcesBean.getUrl();
                }
            }
        }
        // All three placeholders are hidden and all three images are loaded, even when the draft
        // had no url for a slot.
        ImagLoader.loadImg(mBaseActivity, mIdOne, mIvIdOne);
        mIvIdOneTemp.setVisibility(View.GONE);
        ImagLoader.loadImg(mBaseActivity, mIdTwo, mIvIdTwo);
        mIvIdTwoTemp.setVisibility(View.GONE);
        ImagLoader.loadImg(mBaseActivity, mStoreLicense, mIvStoreSli);
        mIvStoreSliTemp.setVisibility(View.GONE);

    }

    /**
     * Copies the six region fields from the server reply into mAddressCashBean; a no_data error is
     * silent and leaves the bean unchanged.
     */
    private void requestCash() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getServiceBaseAddressInfo().subscribeWith(new HttpResultObserver<CashStoreInfo>() {
            @Override
            public void onNext(CashStoreInfo cashStoreInfo) {
                super.onNext(cashStoreInfo);
                mLoadingDialog.dismiss();
                mAddressCashBean.setPno(cashStoreInfo.getPno());
                mAddressCashBean.setPname(cashStoreInfo.getPname());
                mAddressCashBean.setCno(cashStoreInfo.getCno());
                mAddressCashBean.setCname(cashStoreInfo.getCname());
                mAddressCashBean.setDno(cashStoreInfo.getDno());
                mAddressCashBean.setDname(cashStoreInfo.getDname());
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                if (e.code != ApiErrorCode.no_data) {
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }));
    }

    /**
     * Checks the WeChat access token together with the open id, and fetches user info with the
     * same pair only when the check passes. A failure toasts the throwable's message.
     */
    public void verificationAccessToken(final String access_token, final String open_id) {
        mLoadingDialog.show();
        addDisposable(WechatApiModule.getApiManager().verificationAccessToken(access_token, open_id).subscribeWith(new WechatResultObserver<AuthBean>() {
            @Override
            public void onNext(AuthBean authBean) {
                super.onNext(authBean);
                getUserInfos(access_token, open_id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShortToast(e.getMessage());
                mLoadingDialog.dismiss();
            }
        }));
    }

    /**
     * 获取用户个人信息
     */
    public void getUserInfos(final String access_token, final String openid) {
        mLoadingDialog.show();
        addDisposable(WechatApiModule.getApiManager().getUserInfo(access_token, openid).subscribeWith(new WechatResultObserver<AuthInfoBean>() {
            @Override
            public void onNext(AuthInfoBean authInfoBean) {
                super.onNext(authInfoBean);
                authInfoBean.getNickname();
                // Posting instead of setting fields routes the result through getMessage, which
                // stores the nickname and open id on the main thread.
                EventBus.getDefault().post(authInfoBean);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShortToast(e.getMessage());
                mLoadingDialog.dismiss();
            }
        }));
    }

    /**
     * Opens the system picker on external images; the chosen uri returns in onActivityResult under
     * CHOOSE_PHOTO.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Names the target file after the system time with a .png suffix, in the external storage
     * root. On API 23 and above the camera gets a content uri from FileProvider, whose authority
     * must match a provider the app declares; below that it gets a file uri. Without mounted
     * storage it toasts and starts nothing, but mImageFileName has already changed.
     */
    private void takePhoto() {
        String state = Environment.getExternalStorageState();
        mImageFileName = FileUtils.getFileNameForSystemTime(".png");
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent openCameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(mBaseActivity, "mall.zgtc.com.smp.fileProvider", new File(Environment.getExternalStorageDirectory(), mImageFileName));
            } else {
                uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), mImageFileName));
            }
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(openCameraIntent, TACK_PHOTO);
        } else {
            ToastUtils.showShortToast("内存卡不存在");
        }
    }

    /**
     * Both branches save the captured or picked image as a bitmap named after the file's base
     * name, then upload it with mFlag as its type. Results other than RESULT_OK do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TACK_PHOTO:
                if (resultCode == Activity.RESULT_OK) {// 如果没有点击的是取消按钮
                    Bimp.mDrr.clear();// 清空序列
                    Bimp.mBmps.clear();
                    // Rebuilds the same path that takePhoto passed to the camera, from the
                    // external storage root and mImageFileName.
                    File file = new File(
                            Environment.getExternalStorageDirectory() + "/"
                                    + mImageFileName);
                    mImagePath = file.getPath();
                    try {
                        FileUtils.saveBitmap(Bimp.revitionImageSize(mImagePath), ""
                                + mImagePath.substring(mImagePath.lastIndexOf("/") + 1, mImagePath.lastIndexOf(".")));
                        // The base name is the text between the last slash and the last dot, so
                        // the path must end in an extension; "/storage/x/1700.png" gives "1700".
                        // The upload then reads SDPATH + "1700.PNG" and stores it under
                        // "1700.png".
                        String fileName = mImagePath.substring(mImagePath.lastIndexOf("/") + 1, mImagePath.lastIndexOf("."));
                        String upFileName = FileUtils.SDPATH + fileName + ".PNG";
                        OssUploadUtil.getInstance().upImage(fileName + ".png", upFileName, mFlag);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast("图片保存失败,请重新选择");
                    }
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getActivity().managedQuery(uri, proj,
                            null, null, null);
                    int actual_image_column_index = actualimagecursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    actualimagecursor.getString(actual_image_column_index);

                    // The file path comes from FileImageUtils for the returned uri; the saving and
                    // uploading after it follow the camera branch.
                    String path = FileImageUtils.getPath(mBaseActivity, data.getData());
                    try {
                        FileUtils.saveBitmap(Bimp.revitionImageSize(path), ""
                                + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
                        String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        String upFileName = FileUtils.SDPATH + fileName + ".PNG";
                        OssUploadUtil.getInstance().upImage(fileName + ".png", upFileName, mFlag);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast("图片保存失败,请重新选择");
                    }
                }
                break;
            default:
                break;
        }

    }
}
