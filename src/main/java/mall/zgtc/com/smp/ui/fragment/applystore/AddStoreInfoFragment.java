/*
 * Collects a store application: five text fields and four photos (ID card front and back, business
 * licence, store front), then submits them and moves the apply flow to its next step. A photo slot
 * is chosen in onViewClicked, which sets mFlag and opens ChoosePhotoDialog. The gallery or camera
 * result reaches onActivityResult, where the image is resized, saved and uploaded through
 * OssUploadUtil, tagged with mFlag. The upload listener posts an UploadImageMessage, and
 * getMessage hands it to dealWithResult on the main thread, which fills the matching URL field.
 * Each time the fragment is shown again, requestCashStore prefills the saved form and then
 * requestCash loads the service-centre address into mAddressCashBean, which saveStoreInfo later
 * copies into the request.
 */
package mall.zgtc.com.smp.ui.fragment.applystore;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.data.netdata.applystore.AddressCashBean;
import mall.zgtc.com.smp.data.netdata.applystore.CashStoreInfo;
import mall.zgtc.com.smp.data.request.ApplyStoreParams;
import mall.zgtc.com.smp.interfaces.OssUploadResultListener;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.UploadImageMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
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
 * The view fields are package-private so that AddStoreInfoFragment_ViewBinding can assign them;
 * they are null until that binding runs and after it is unbound.
 */
public class AddStoreInfoFragment extends BaseFragment {
//填写门店资料


    EditText mEtStoreName;
    EditText mEtStoreAddress;
    EditText mEtName;
    EditText mEtIdNo;
    ImageView mIvIdOne;
    ImageView mIvIdTwo;
    EditText mEtStoreSli;
    ImageView mIvStoreSli;
    ImageView mIvStore;
    ImageView mIvIdOneTemp;
    ImageView mIvIdTwoTemp;
    ImageView mIvStoreSliTemp;
    ImageView mIvStoreTemp;
    LinearLayout mLlWechat;
    LinearLayout mLlAli;

    /**
     * Set only in the camera branch of onActivityResult, to the full path of the captured file.
     */
    public static String mImagePath;
    /**
     * These four hold full image URLs, either built from an upload key or taken from the server in
     * setStoreInfo; an empty value means the slot has no photo, and saveStoreInfo refuses to
     * submit.
     */
    private String mIdOne;
    private String mIdTwo;
    private String mStoreLicense;
    private String mStoreDoor;
    /**
     * Slot tags: one is passed to the upload as its type and comes back in UploadImageMessage, so
     * dealWithResult knows which slot to fill.
     */
    private final int ID_ONE=100;
    private final int ID_TWO=101;
    private final int STORE_LICENSE=102;
    private final int STORE_DOOR=103;
    /**
     * Slot the next picked photo belongs to; onViewClicked sets it before the dialog opens, and
     * onActivityResult reads it when starting the upload.
     */
    private int  mFlag=0;
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private final int TACK_PHOTO=300;
    private final int CHOOSE_PHOTO=400;
    public LoadingDialog mLoadingDialog;
    /**
     * Generated in takePhoto and read back in onActivityResult to rebuild the same camera file
     * path, so it must not change between the two calls.
     */
    private String mImageFileName;
    private ChoosePhotoDialog mChoosePhotoDialog;
    /**
     * Filled by requestCash; saveStoreInfo copies its eight region and service-centre values into
     * the submission, whether or not that request has succeeded.
     */
    private AddressCashBean mAddressCashBean=new AddressCashBean();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The WeChat and Alipay rows of the layout are always hidden on this screen.
        mLlWechat.setVisibility(View.GONE);
        mLlAli.setVisibility(View.GONE);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mLoadingDialog=new LoadingDialog(getActivity());
        mChoosePhotoDialog=new ChoosePhotoDialog(mBaseActivity);
        setClick();
    }

    /**
     * Reloads server data every time the fragment is shown again after being hidden, so the form
     * reflects what was last saved.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            requestCashStore();
        }
    }

    /**
     * Left dialog button opens the gallery and the right one the camera. The upload listener is
     * set on the OssUploadUtil singleton; instead of touching views, it posts an event that
     * getMessage receives on the main thread.
     */
    private void setClick(){
        mChoosePhotoDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View view) {
                //相册
                mChoosePhotoDialog.dismiss();
                choosePhoto();
            }

            @Override
            public void setOnclickRight(View view) {
                //拍照
                mChoosePhotoDialog.dismiss();
                takePhoto();
            }
        });
        OssUploadUtil.getInstance().setOssUploadResultListener(new OssUploadResultListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String objectKey, int type) {
                mLoadingDialog.dismiss();
                EventBus.getDefault().post(new UploadImageMessage(objectKey,type));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Subscribes to every event type, including the NextMessage and ApplyStoreParams this fragment
     * posts itself; only UploadImageMessage is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Object event){
        if(event instanceof UploadImageMessage){
            UploadImageMessage uploadImageMessage=(UploadImageMessage) event;
            dealWithResult(uploadImageMessage.getName(),uploadImageMessage.getType());
        }
    }

    /**
     * 处理图片返回结果
     * @param name
     * @param type
     */
    private void dealWithResult(String name, int type){
        // Prefixes the upload key with UrlsManager.OSS_URL, hides the slot's placeholder image and
        // loads the result. For example, type 101 with key "a.png" sets mIdTwo to OSS_URL +
        // "a.png" and shows it in mIvIdTwo; an unknown type changes nothing.
        switch (type){
            case ID_ONE:
                mIdOne= UrlsManager.OSS_URL+name;
                mIvIdOneTemp.setVisibility(View.GONE);
                ImagLoader.loadImg(mBaseActivity,mIdOne,mIvIdOne);
                break;
            case ID_TWO:
                mIdTwo= UrlsManager.OSS_URL+name;
                mIvIdTwoTemp.setVisibility(View.GONE);
                ImagLoader.loadImg(getActivity(),mIdTwo,mIvIdTwo);
                break;
            case STORE_LICENSE:
                mStoreLicense=UrlsManager.OSS_URL+name;
                mIvStoreSliTemp.setVisibility(View.GONE);
                ImagLoader.loadImg(getActivity(),mStoreLicense,mIvStoreSli);
                break;
            case STORE_DOOR:
                mStoreDoor=UrlsManager.OSS_URL+name;
                mIvStoreTemp.setVisibility(View.GONE);
                ImagLoader.loadImg(getActivity(),mStoreDoor,mIvStore);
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
     * Each photo slot sets mFlag before showing the dialog, so the later upload result lands in
     * that slot. tv_pre posts step 1 to go back.
     */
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
            case R.id.iv_store_sli:
                mFlag = STORE_LICENSE;
                mChoosePhotoDialog.show();
                break;
            case R.id.iv_store:
                mFlag = STORE_DOOR;
                mChoosePhotoDialog.show();
                break;
            case R.id.tv_pre:
                EventBus.getDefault().post(new NextMessage(1));
                break;
            case R.id.tv_next:
                //得判断是否都填好了数据
                saveStoreInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing one with a toast. The ID
     * images are sent front first, then back, which is the order setStoreInfo reads them back with
     * get(0) and get(1). Only the store-front photo goes into storeImgList.
     */
    private void saveStoreInfo() {
        String storename = mEtStoreName.getText().toString();
        String storeadress = mEtStoreAddress.getText().toString();
        String name = mEtName.getText().toString();
        String id = mEtIdNo.getText().toString();
        String storeLi = mEtStoreSli.getText().toString();
        if (TextUtils.isEmpty(storename)) {
            ToastUtils.showShortToast("请输入门店名称");
            return;
        }
        if(TextUtils.isEmpty(storeadress)){
            ToastUtils.showShortToast("请输入详细地址");
            return;
        }
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShortToast("请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(id)){
            ToastUtils.showShortToast("请输入身份证号码");
            return;
        }
        if(TextUtils.isEmpty(mIdOne)||TextUtils.isEmpty(mIdTwo)){
            ToastUtils.showShortToast("请上传身份证照片");
            return;
        }
        if(TextUtils.isEmpty(storeLi)){
            ToastUtils.showShortToast("请输入门店营业执照编码");
            return;
        }
        if(TextUtils.isEmpty(mStoreLicense)){
            ToastUtils.showShortToast("请上传营业执照");
            return;
        }
        if(TextUtils.isEmpty(mStoreDoor)){
            ToastUtils.showShortToast("请上传门头照");
            return;
        }
        List<String> idCardImgList = new ArrayList<>();
        idCardImgList.add(mIdOne);
        idCardImgList.add(mIdTwo);
        List<String> storeImgList = new ArrayList<>();
        storeImgList.add(mStoreDoor);
        final ApplyStoreParams params = new ApplyStoreParams();
        params.setPno(mAddressCashBean.getPno());
        params.setPname(mAddressCashBean.getPname());
        params.setCno(mAddressCashBean.getCno());
        params.setCname(mAddressCashBean.getCname());
        params.setDno(mAddressCashBean.getDno());
        params.setDname(mAddressCashBean.getDname());
        params.setServiceCenterId(mAddressCashBean.getServiceCenterId());
        params.setServiceCenterName(mAddressCashBean.getServiceCenterName());
        params.setStoreName(storename);
        params.setAddress(storeadress);
        params.setName(name);
        params.setIdCard(id);
        params.setIdCardImgList(idCardImgList);
        params.setBusinessLicence(storeLi);
        params.setBusinessLicenceImg(mStoreLicense);
        params.setStoreImgList(storeImgList);
        params.setStaffId(SPManger.getMemberId());
        // Every path out of the request dismisses this dialog again.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().cashStoreInfo(params).subscribeWith(new HttpResultObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                mLoadingDialog.dismiss();
                // A stored store id of -1 sends the flow to step 3; any other id sends it to step
                // 4 with apply view 2.
                if(SPManger.getStoreId()==-1){
                    EventBus.getDefault().post(new NextMessage(3));
                }else{
                    NextMessage nextMessage=new NextMessage(4);
                    nextMessage.setApplyView(2);
                    EventBus.getDefault().post(nextMessage);
                }
                // The submitted params are posted as well, for any subscriber that needs the
                // values just sent.
                EventBus.getDefault().post(params);
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                // A no_data error is handled like success, with the same navigation and the same
                // params post; any other error only shows its message.
                if(e.code!= ApiErrorCode.no_data){
                    ToastUtils.showShortToast(e.getMessage());
                }else {
                    if(SPManger.getStoreId()==-1){
                        EventBus.getDefault().post(new NextMessage(3));
                    }else{
                        NextMessage nextMessage=new NextMessage(4);
                        nextMessage.setApplyView(2);
                        EventBus.getDefault().post(nextMessage);
                    }
                    EventBus.getDefault().post(params);
                }
            }
        }));

    }


    /**
     * Loads the saved application first and, on success or no_data, then loads the service-centre
     * info with requestCash. Any other error stops the chain, so mAddressCashBean is not
     * refreshed.
     */
    private void requestCashStore(){
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getStoreCashInfo().subscribeWith(new HttpResultObserver<ApplyStoreParams>() {
            @Override
            public void onNext(ApplyStoreParams applyStoreParams) {
                super.onNext(applyStoreParams);
                mLoadingDialog.dismiss();
                setStoreInfo(applyStoreParams);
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
     * Expects at least two ID images and one store image from the server; the URLs are used as-is,
     * without the OSS_URL prefix that dealWithResult adds.
     */
    private void setStoreInfo(ApplyStoreParams applyStoreParams) {
        mEtName.setText(applyStoreParams.getName());
        mEtStoreName.setText(applyStoreParams.getStoreName());
        mEtStoreAddress.setText(applyStoreParams.getAddress());
        mEtIdNo.setText(applyStoreParams.getIdCard());
        mEtStoreSli.setText(applyStoreParams.getBusinessLicence());
        mIdOne= applyStoreParams.getIdCardImgList().get(0);
        mIdTwo= applyStoreParams.getIdCardImgList().get(1);
        ImagLoader.loadImg(mBaseActivity,mIdOne,mIvIdOne);
        mIvIdOneTemp.setVisibility(View.GONE);
        ImagLoader.loadImg(mBaseActivity,mIdTwo,mIvIdTwo);
        mIvIdTwoTemp.setVisibility(View.GONE);
        mStoreLicense=applyStoreParams.getBusinessLicenceImg();
        ImagLoader.loadImg(mBaseActivity,mStoreLicense,mIvStoreSli);
        mIvStoreSliTemp.setVisibility(View.GONE);
        mStoreDoor=applyStoreParams.getStoreImgList().get(0);
        ImagLoader.loadImg(mBaseActivity,mStoreDoor,mIvStore);
        mIvStoreTemp.setVisibility(View.GONE);
    }

    /**
     * Copies the region codes and names and the service centre into mAddressCashBean. On failure
     * the bean keeps its earlier values, and a no_data error stays silent.
     */
    private void requestCash(){
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getSaveServiceInfo().subscribeWith(new HttpResultObserver<CashStoreInfo>() {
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
                mAddressCashBean.setServiceCenterId(cashStoreInfo.getServiceCenterId());
                mAddressCashBean.setServiceCenterName(cashStoreInfo.getServiceCenterName());
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                if(e.code!= ApiErrorCode.no_data){
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }));

    }
    /**
     * 选择图片
     */
    private void choosePhoto() {
        // Picks from external image storage; the chosen Uri comes back to onActivityResult as
        // CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * 拍照
     */
    private void takePhoto() {

        // The timestamp name is stored before the storage check so that onActivityResult can find
        // the file the camera writes.
        mImageFileName = FileUtils.getFileNameForSystemTime(".png");
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(Environment.getExternalStorageDirectory(), mImageFileName);
            Uri value;
            // From API 23 on, the camera gets a content Uri from FileProvider, whose authority
            // string must match the provider declared for the app; older versions get a plain file
            // Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                value = FileProvider.getUriForFile(mBaseActivity, "mall.zgtc.com.smp.fileProvider", file);
            } else {
                value = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, value);
            startActivityForResult(intent, TACK_PHOTO);
        } else {
            ToastUtils.showShortToast("内存卡不存在");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker does nothing.
        if (requestCode == TACK_PHOTO && resultCode == Activity.RESULT_OK) {
            Bimp.mDrr.clear();
            Bimp.mBmps.clear();
            // Rebuilds the same path takePhoto gave the camera, from the external storage root and
            // mImageFileName.
            mImagePath = new File(Environment
                    .getExternalStorageDirectory()
                    + "/"
                    + mImageFileName).getPath();
            try {
                // Saves a resized copy under the bare file name, then uploads it. For example,
                // ".../1700.png" gives the name "1700", the object name "1700.png" and the key
                // SDPATH + "1700.PNG", and mFlag picks the slot.
                FileUtils.saveBitmap(Bimp.revitionImageSize(mImagePath), ""
                        + mImagePath.substring(
                        mImagePath.lastIndexOf("/") + 1,
                        mImagePath.lastIndexOf(".")));
                String imageFileName = mImagePath.substring(mImagePath.lastIndexOf("/") + 1, mImagePath.lastIndexOf("."));
                String key = FileUtils.SDPATH + imageFileName + ".PNG";
                OssUploadUtil.getInstance().upImage(imageFileName + ".png", key, mFlag);

            } catch (IOException e) {
                e.printStackTrace();
                // If saving fails, nothing is uploaded and the slot keeps its previous image.
                ToastUtils.showShortToast("图片保存失败,请重新选择");
            }

        } else if (requestCode == CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {//相册选取
            Uri uri_db = data.getData();

            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = getActivity().managedQuery(uri_db,proj, null, null, null);
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();

            String img_path= actualimagecursor.getString(actual_image_column_index);
            // The gallery path used for resizing and uploading comes from FileImageUtils.getPath.
            // It needs a '.' after its last '/' for the substring steps below.
            String path=  FileImageUtils.getPath(mBaseActivity, data.getData());

            try {
                FileUtils.saveBitmap(Bimp.revitionImageSize(path), ""
                        + path.substring(
                        path.lastIndexOf("/") + 1,
                        path.lastIndexOf(".")));
                String imageFileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                String key = FileUtils.SDPATH + imageFileName + ".PNG";
                // Same naming and upload as the camera branch: the object name is the base name
                // plus ".png", and mFlag selects the slot.
                OssUploadUtil.getInstance().upImage(imageFileName + ".png", key, mFlag);

            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShortToast("图片保存失败,请重新选择");
            }
        }
    }
}
