/*
 * Lets a store pick a service station in the district passed in by the caller, and then bind to
 * it. The province, city and district names and the district number arrive as intent extras.
 * Tapping the provider view loads that district's stations and opens a picker, and the choice is
 * kept in serviceCenterId and serviceCenterName. Tapping bind sends that choice. A reply carrying
 * the no_data code counts as success, and the screen then either reloads the cached member profile
 * first or finishes straight away. It tells the caller by a result intent or by an event,
 * depending on type.
 */
package mall.zgtc.com.smp.ui.store.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.netdata.LoginResultBean;
import mall.zgtc.com.smp.data.netdata.applystore.ServiceBean;
import mall.zgtc.com.smp.message.RefrshStoreMineInfoMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.CallPhoneUtils;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.dialog.CommonTvTwoDialog;
import mall.zgtc.com.smp.view.dialog.interfaces.CommonTwoButtonClickLister;
import mall.zgtc.com.smp.view.pick.chooseservice.CustomServiceConfig;
import mall.zgtc.com.smp.view.pick.chooseservice.OnServicePickerItemClickListener;
import mall.zgtc.com.smp.view.pick.chooseservice.ServicePicker;
import mall.zgtc.com.smp.view.title.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 挂靠服务站页面
 */
public class BindServiceActivity extends BaseActivity {
    /**
     * These view fields are filled by BindServiceActivity_ViewBinding, which also routes taps on
     * tv_provider and tv_bind to onViewClicked.
     */
    TitleBar mTitleBar;
    TextView mTvProvince;
    TextView mTvCity;
    TextView mTvArea;
    TextView mTvProvider;
    TextView mTvBind;

    /**
     * District number from the intent extra dno, 0 when absent; it is the only argument of the
     * station query.
     */
    private int dno;
    /**
     * Shown instead of the picker when the district has no stations; its right button closes it
     * and starts a phone call.
     */
    private CommonTvTwoDialog mApplyServiceDialog;

    /**
     * Stations from the last query; the list is cleared and refilled on every successful load and
     * handed to the picker as its data.
     */
    private List<ServiceBean> mServiceBeans = new ArrayList<>();
    private ServicePicker mServicePicker = null;
    //服务站Id
    private long serviceCenterId;
    //服务站名称
    private String serviceCenterName;
    //店铺ID
    private long storeId;
    //0 回传所选服务站  1 通知刷新店铺信息
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_service;
    }

    @Override
    public void initView() {
        // A missing name extra gives null, which leaves its text view blank; dno and storeId
        // default to 0, and type defaults to 0, the return-result mode.
        String provinceName = getIntent().getStringExtra("pname");
        String cityName = getIntent().getStringExtra("cname");
        String districtName = getIntent().getStringExtra("dname");
        dno = getIntent().getIntExtra("dno",0);
        storeId = getIntent().getLongExtra("storeId",0l);
        type = getIntent().getIntExtra("type", 0);

        mTvProvince.setText(provinceName);
        mTvCity.setText(cityName);
        mTvArea.setText(districtName);

        // Created here because addClickListener attaches this dialog's button handlers and so
        // needs the instance to exist already.
        mApplyServiceDialog = new  CommonTvTwoDialog(mBaseActivity,"抱歉，该地区暂无服务站，联系我们成为服务站");
    }

    @Override
    public void addClickListener() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickAdapter() {
            @Override
            public void clickLeft(View v) {
                finish();
            }
        });

        mApplyServiceDialog.setClickListener(new CommonTwoButtonClickLister() {
            @Override
            public void setOnclickLeft(View v) {
                mApplyServiceDialog.dismiss();
            }

            @Override
            public void setOnclickRight(View v) {
                mApplyServiceDialog.dismiss();
                CallPhoneUtils.callPhone(mBaseActivity,"4000-000-000");
            }
        });
    }

    /**
     * Nothing is loaded when the screen opens; the station list is fetched only when the user taps
     * the provider view.
     */
    @Override
    public void requestData() {

    }

    /**
     * Dispatches by view id, so one handler serves both views wired in the binding class.
     */
    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_provider){
            requestAreaService();
        }else if(view.getId() == R.id.tv_bind){
            bindServiceCenter();
        }
    }

    /**
     * 绑定服务站
     */
    private void bindServiceCenter() {
        // Sends the station last chosen in the picker. Before any pick the id is 0, and the user
        // is asked to choose one first.
        if (serviceCenterId == 0) {
            ToastUtils.showShortToast("请选择服务站");
            return;
        }
        // The loading dialog is dismissed on every reply path below, success or error.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().storeBindService(
                storeId,
                serviceCenterId,serviceCenterName)
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // A normal reply only closes the loading dialog and leaves the screen
                        // open; the finishing work happens in apiError.
                        super.onNext(object);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // The no_data code is treated as a completed bind. If the bound store is
                        // the one in the saved login data, the cached profile is reloaded before
                        // leaving; for any other store the screen finishes at once.
                        if(e.code == ApiErrorCode.no_data){
                            if(storeId == SPManger.getStoreId()){
                                refreshUserInfo();
                            }else{
                                setActivityFinsh();
                            }
                        }else{
                            // Any other error code keeps the screen open so the user can tap bind
                            // again.
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }


    /**
     * Reports the bound station to whoever opened the screen, chosen by type: 1 posts a
     * RefrshStoreMineInfoMessage on the default EventBus, 0 returns RESULT_OK with serviceId and
     * serviceName extras, and any other value just closes the screen.
     */
    public void setActivityFinsh(){
        if(type == 1){
            EventBus.getDefault().post(new RefrshStoreMineInfoMessage());
        }

        if(type == 0){
            // The intent only carries the result extras back to the caller.
            Intent intent = new Intent(mBaseActivity, PayOrderActivity.class);
            intent.putExtra("serviceId",serviceCenterId);
            intent.putExtra("serviceName",serviceCenterName);
            setResult(RESULT_OK,intent);
        }

        finish();
    }
    /**
     * 获取该地区的服务站
     */
    private void requestAreaService() {
        // Queries the stations for dno; each tap repeats the request and builds a new picker.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getAreaService(dno)
                .subscribeWith(new HttpResultObserver<List<ServiceBean>>() {
                    @Override
                    public void onNext(List<ServiceBean> serviceBeans) {
                        super.onNext(serviceBeans);
                        mLoadingDialog.dismiss();
                        // Clearing first keeps the stations of an earlier query out of the list.
                        mServiceBeans.clear();
                        mServiceBeans.addAll(serviceBeans);
                        showServicePicker();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    /**
     * 刷新会员信息
     */
    private void refreshUserInfo() {
        mLoadingDialog.show();
        // The member id from the saved login data selects whose profile is reloaded.
        long userId = SPManger.getMemberId();
        addDisposable(ApiModule.getApiManager().refreshUesrInfo(userId)
                .subscribeWith(new HttpResultObserver<LoginResultBean>() {
                    @Override
                    public void onNext(LoginResultBean loginBean) {
                        super.onNext(loginBean);
                        mLoadingDialog.dismiss();
                        // Each nullable number from the reply is stored as -1 when the server
                        // leaves it out; string values are stored unchanged, null included.
                        if (loginBean.getStaffIdentity() == null) {
                            SPManger.setIdentity(-1);
                        } else {
                            SPManger.setIdentity(loginBean.getStaffIdentity());
                        }
                        if (loginBean.getCenterId() == null) {
                            SPManger.setAssocSeverId(-1L);
                        } else {
                            SPManger.setAssocSeverId(loginBean.getCenterId());
                        }
                        SPManger.setAssocSeverName(loginBean.getCenterName());
                        SPManger.putMobile(loginBean.getMobile());
                        if (loginBean.getServiceCenterId() == null) {
                            SPManger.setServiceCenterId(-1L);
                        } else {
                            SPManger.setServiceCenterId(loginBean.getServiceCenterId());
                        }
                        SPManger.setServiceCenterName(loginBean.getServiceCenterName());
                        if (loginBean.getServiceCenterStatus() == null) {
                            SPManger.setServiceCenterStatus(-1);
                        } else {
                            SPManger.setServiceCenterStatus(loginBean.getServiceCenterStatus());
                        }
                        if (loginBean.getStaffId() == null) {
                            SPManger.setMemberId(-1L);
                        } else {
                            SPManger.setMemberId(loginBean.getStaffId());
                        }

                        if (loginBean.getServiceCenterLevel() == null) {
                            SPManger.setServiceLevel(-1);
                        } else {
                            SPManger.setServiceLevel(loginBean.getServiceCenterLevel());
                        }
                        SPManger.setMemberName(loginBean.getStaffName());

                        if (loginBean.getStoreId() == null) {
                            SPManger.setStoreId(-1L);
                        } else {
                            SPManger.setStoreId(loginBean.getStoreId());
                        }
                        SPManger.setStoreImg(loginBean.getStoreImg());

                        SPManger.setStoreName(loginBean.getStoreName());
                        if (loginBean.getStoreStatus() == null) {
                            SPManger.setStoreStatus(-1);
                        } else {
                            SPManger.setStoreStatus(loginBean.getStoreStatus());
                        }
                        // The screen finishes and notifies its caller only after all saved fields
                        // are updated.
                        setActivityFinsh();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        // If this reload fails, the screen stays open even though the bind reply
                        // was handled as success.
                        mLoadingDialog.dismiss();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }));
    }

    /**
     * 显示服务站选择器
     */
    private void showServicePicker() {
        // An empty result opens the contact dialog instead of an empty picker.
        if(mServiceBeans.size() == 0){
            mApplyServiceDialog.show();
            return;
        }
        // The station list is given to the picker as its top-level data; the selection handler
        // below reads the chosen station from the province argument.
        CustomServiceConfig config = new CustomServiceConfig.Builder()
                .title("选择服务站")//标题
                .visibleItemsCount(5)//显示item的数量
                .setCityData(mServiceBeans)//数据源
                .provinceCyclic(false)//省级滚轮是否循环滚动
                .cityCyclic(false)//地级滚轮是否循环滚动
                .districtCyclic(false)//县级滚轮是否循环滚动
                .setCityWheelType(CustomServiceConfig.WheelType.PRO)//显示级别
                .build();


        //条件选择器
        mServicePicker = new ServicePicker(mBaseActivity);
        mServicePicker.setCustomConfig(config);
        //监听选择点
        mServicePicker.setOnServicePickerItemClickListener(new OnServicePickerItemClickListener() {
            @Override
            public void onSelected(ServiceBean province, ServiceBean city, ServiceBean district) {
                super.onSelected(province, city, district);
                // The choice is only stored and shown here; nothing is sent until the user taps
                // bind, which first checks that serviceCenterId is not 0.
                serviceCenterId = province.getId();
                serviceCenterName = province.getName();
                mTvProvider.setText(serviceCenterName);
            }
        });
        mServicePicker.showCityPicker();
    }
}
