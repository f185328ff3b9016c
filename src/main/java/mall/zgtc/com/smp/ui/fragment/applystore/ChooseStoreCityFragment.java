/*
 * Walks the user through a cascading choice of province, city, district and service station, then
 * saves the choice to the server and passes it on over EventBus. Each level's options come from a
 * network request keyed on the code chosen one level up. The province list loads in initView, the
 * city list after a province pick, the district list after a city pick, and the station list on
 * demand for the chosen district. Picking a level resets every level below it, so the codes and
 * the station id stay consistent. When the fragment is shown again for a logged-in user, a saved
 * choice from the server overwrites the on-screen state.
 */
package mall.zgtc.com.smp.ui.fragment.applystore;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alibaba.android.arouter.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.city.CustomizeCityBean;
import mall.zgtc.com.smp.data.netdata.applystore.AddressCashBean;
import mall.zgtc.com.smp.data.netdata.applystore.CashStoreInfo;
import mall.zgtc.com.smp.data.netdata.applystore.ServiceBean;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.pick.CityPicker;
import mall.zgtc.com.smp.view.pick.CustomCityConfig;
import mall.zgtc.com.smp.view.pick.OnCustomCityPickerItemClickListener;
import mall.zgtc.com.smp.view.pick.chooseservice.CustomServiceConfig;
import mall.zgtc.com.smp.view.pick.chooseservice.OnServicePickerItemClickListener;
import mall.zgtc.com.smp.view.pick.chooseservice.ServicePicker;

import org.greenrobot.eventbus.EventBus;

/**
 * description：选择省市区
 */
public class ChooseStoreCityFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Assigned by ChooseStoreCityFragment_ViewBinding from the layout ids and set back to null
     * when it unbinds. They also serve as the click targets routed to onViewClicked.
     */
    TextView mTvProvince;
    TextView mTvCity;
    TextView mTvArea;
    TextView mTvProvider;
    /**
     * Option lists for the pickers. Each list is cleared and refilled by its request method, and
     * the same list object is handed to the picker config when a picker is built.
     */
    private List<CustomizeCityBean> mProvinceBeans = new ArrayList<>();
    private CityPicker mProvincePicker = null;
    private List<CustomizeCityBean> mCityBeans = new ArrayList<>();
    private CityPicker mCityPicker = null;
    private List<CustomizeCityBean> mAreaBeans = new ArrayList<>();
    private CityPicker mAreaPicker = null;

    private List<ServiceBean> mServiceBeans = new ArrayList<>();
    private ServicePicker mServicePicker = null;
    /**
     * Codes and labels of the current choice. A code of 0 or an empty name counts as not chosen,
     * and that is the test the guards in saveInfo, chooseService, chooseCity and chooseArea apply.
     */
    private int pno;
    private String pName;
    private int cno;
    private String cName;
    private int dno;
    private String dName;

    /**
     * Chosen service station. An id of 0 or an empty name means none, and any new pick at district
     * level or above resets both.
     */
    private long serviceCenterId;
    private String serviceCenterName;

    /**
     * Built only on the path that moves to the next step, then posted to EventBus.
     */
    private AddressCashBean mAddressCashBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_store_city;
    }

    @Override
    public void initView() {
        super.initView();

        // Only the province list is loaded up front. City and district lists wait until a code
        // above them is known.
        initData();

    }

    private void initData() {
        //获取省数据
        requestPnoData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, not when it is hidden. A member id of -1 or
        // an empty token means no logged-in user, and then nothing is restored.
        if (!hidden) {
            if (SPManger.getMemberId() != -1 && !TextUtils.isEmpty(SPManger.getTokenValue())) {
                //获取用户缓存数据
                requestCash();
            }
        }
    }

    private void requestCash() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getSaveServiceInfo().subscribeWith(new HttpResultObserver<CashStoreInfo>() {
            @Override
            public void onNext(CashStoreInfo cashStoreInfo) {
                super.onNext(cashStoreInfo);
                mLoadingDialog.dismiss();

                // These overwrite whatever is on screen. The city and area option lists are loaded
                // for the restored codes, so the choice can still be changed.
                pno = cashStoreInfo.getPno();
                pName = cashStoreInfo.getPname();
                mTvProvince.setText(pName);

                cno = cashStoreInfo.getCno();
                cName = cashStoreInfo.getCname();
                mTvCity.setText(cName);

                dno = cashStoreInfo.getDno();
                dName = cashStoreInfo.getDname();
                mTvArea.setText(dName);
                // requestCnoData and requestDnoData read the pno and cno fields at call time, so
                // they must come after those fields are assigned above. Each of them shows the
                // same loading dialog again.
                requestCnoData();
                requestDnoData();

                serviceCenterId = cashStoreInfo.getServiceCenterId();
                serviceCenterName = cashStoreInfo.getServiceCenterName();

                mTvProvider.setText(serviceCenterName);
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                // no_data means no saved choice exists, so the user sees nothing. Any other error
                // is shown as a toast.
                if (e.code != ApiErrorCode.no_data) {
                    ToastUtils.showShortToast(e.getMessage());
                }

            }
        }));
    }

    /**
     * Single click handler for all five views, wired by the binding class. The order of choosing
     * is enforced inside each choose method, not here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_province:
                //选择省
                chooseProvince();
                break;
            case R.id.tv_city:
                //选择市
                chooseCity();
                break;
            case R.id.tv_area:
                //选择地区
                chooseArea();
                break;
            case R.id.tv_provider:
                //选择服务站
                chooseService();
                break;
            case R.id.tv_next:
                //下一步
                saveInfo();
                break;
        }
    }

    private void saveInfo() {
        // A code of 0 or an empty name blocks saving. For example, a district code still at 0
        // after a new city pick shows the first toast.
        if (pno == 0 || TextUtils.isEmpty(pName) || cno == 0 || TextUtils.isEmpty(cName) || dno == 0 || TextUtils.isEmpty(dName)) {
            ToastUtils.showShortToast("请选择完整省省市区后操作");
            return;
        }

        if (serviceCenterId == 0 || TextUtils.isEmpty(serviceCenterName)) {
            ToastUtils.showShortToast("请选择关联服务站");
            return;
        }
        //获取所有的数据。。。。添加到缓存
        mLoadingDialog.show();
        // Sends the full choice to be saved. The onNext path only closes the dialog; moving on
        // happens in apiError when the code is no_data.
        addDisposable(ApiModule.getApiManager().saveServiceInfo(pno, pName,
                cno, cName, dno, dName, serviceCenterId, serviceCenterName)
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        mLoadingDialog.dismiss();
                        // On no_data the choice is packed into an AddressCashBean and posted
                        // first, and the NextMessage is posted after it.
                        if (e.code == ApiErrorCode.no_data){
                            //下一步
                            //获取所有信息
                            mAddressCashBean = new AddressCashBean();
                            mAddressCashBean.setPno(pno);
                            mAddressCashBean.setPname(pName);
                            mAddressCashBean.setCno(cno);
                            mAddressCashBean.setCname(cName);
                            mAddressCashBean.setDno(dno);
                            mAddressCashBean.setDname(dName);
                            mAddressCashBean.setServiceCenterId(serviceCenterId);
                            mAddressCashBean.setServiceCenterName(serviceCenterName);
                            EventBus.getDefault().post(mAddressCashBean);
                            //发送下一步的变量
                            EventBus.getDefault().post(new NextMessage(2));
                        }else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }

    private void chooseService() {

        // Station lists are per district, so the full province, city and district choice must
        // exist first.
        if (pno == 0 || TextUtils.isEmpty(pName) || cno == 0 || TextUtils.isEmpty(cName) || dno == 0 || TextUtils.isEmpty(dName)) {
            ToastUtils.showShortToast("请选择完整省省市区后操作");
            return;
        }

        //根据区域获取服务站列表
        requestAreaService();
    }

    private void requestAreaService() {
        mLoadingDialog.show();

        // The list is fetched fresh on each tap for the current dno, and the picker opens only
        // after it arrives. On error no picker opens.
        addDisposable(ApiModule.getApiManager().getAreaService(dno).subscribeWith(new HttpResultObserver<List<ServiceBean>>() {
            @Override
            public void onNext(List<ServiceBean> serviceBeans) {
                super.onNext(serviceBeans);
                mLoadingDialog.dismiss();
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

    private void showServicePicker() {
        // The PRO wheel type gives a single wheel, so only the first argument of onSelected
        // carries the chosen station.
        CustomServiceConfig cityConfig = new CustomServiceConfig.Builder()
                .title("选择服务站")//标题
                .visibleItemsCount(5)//显示的Item数量
                .setCityData(mServiceBeans)//自定义数据
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//地区（县）滚轮是否循环滚动
                .setCityWheelType(CustomServiceConfig.WheelType.PRO)
                .build();
        // A new picker is built on every call and replaces the previous one in mServicePicker.
        mServicePicker = new ServicePicker(mBaseActivity);
        mServicePicker.setCustomConfig(cityConfig);
        mServicePicker.setOnServicePickerItemClickListener(new OnServicePickerItemClickListener() {
            @Override
            public void onSelected(ServiceBean province, ServiceBean city, ServiceBean district) {
                super.onSelected(province, city, district);
                serviceCenterId = province.getId();
                serviceCenterName = province.getName();
                mTvProvider.setText(serviceCenterName);
            }
        });
        mServicePicker.showCityPicker();
    }

    private void chooseProvince() {
        // Uses whatever mProvinceBeans holds at tap time. If the province request has not finished
        // or has failed, the list can be empty.
        CustomCityConfig cityConfig = new CustomCityConfig.Builder()
                .title("选择省份")//标题
                .visibleItemsCount(5)//显示的Item数量
                .setCityData(mProvinceBeans)//自定义数据
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//地区（县）滚轮是否循环滚动
                .setCityWheelType(CustomCityConfig.WheelType.PRO)
                .build();
        mProvincePicker = new CityPicker(mBaseActivity);
        mProvincePicker.setCustomConfig(cityConfig);
        mProvincePicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomizeCityBean province, CustomizeCityBean city, CustomizeCityBean district) {
                // The picker has a single wheel, so the chosen province arrives as the first
                // argument.
                mTvProvince.setText(province.getLabel());
                pno = province.getValue();
                pName = province.getLabel();

                // The old province's cities are dropped before the new request. Until the response
                // lands, the city list cannot offer cities from the previous province.
                mCityBeans.clear();
                //获取城市数据
                requestCnoData();

                //重置 市，区，服务站
                mTvCity.setText("");
                mTvArea.setText("");
                mTvProvider.setText("");
                // Everything below the province is reset. After a province change, cno, dno and
                // serviceCenterId are all 0, which the guards read as not chosen.
                cno = 0;
                cName = "";
                dno = 0;
                dName = "";
                serviceCenterId = 0;
                serviceCenterName = "";
            }
        });
        mProvincePicker.showCityPicker();

    }

    private void chooseCity() {
        // Only the province is required here, even though the city list may still be loading.
        if (pno == 0 || TextUtils.isEmpty(pName)) {
            ToastUtils.showShortToast("请选择省份后操作");
            return;
        }

        CustomCityConfig cityConfig = new CustomCityConfig.Builder()
                .title("选择城市")//标题
                .visibleItemsCount(5)//显示的Item数量
                .setCityData(mCityBeans)//自定义数据
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//地区（县）滚轮是否循环滚动
                .setCityWheelType(CustomCityConfig.WheelType.PRO)
                .build();
        mCityPicker = new CityPicker(mBaseActivity);
        mCityPicker.setCustomConfig(cityConfig);
        mCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomizeCityBean province, CustomizeCityBean city, CustomizeCityBean district) {
                // As with provinces, the single wheel delivers the city in the first argument.
                mTvCity.setText(province.getLabel());
                cno = province.getValue();
                cName = province.getLabel();

                // Clears the previous city's districts, then requests the new city's districts
                // using the cno just set.
                mAreaBeans.clear();
                requestDnoData();

                //重置 区，服务站
                mTvArea.setText("");
                mTvProvider.setText("");
                dno = 0;
                dName = "";
                serviceCenterId = 0;
                serviceCenterName = "";
            }
        });
        mCityPicker.showCityPicker();
    }

    private void chooseArea() {
        if (pno == 0 || TextUtils.isEmpty(pName)) {
            ToastUtils.showShortToast("请选择省份后操作");
            return;
        }

        if (cno == 0 || TextUtils.isEmpty(cName)) {
            ToastUtils.showShortToast("请选择城市后操作");
            return;
        }

        CustomCityConfig cityConfig = new CustomCityConfig.Builder()
                .title("选择区域")//标题
                .visibleItemsCount(5)//显示的Item数量
                .setCityData(mAreaBeans)//自定义数据
                .provinceCyclic(false)//省份滚轮是否循环滚动
                .cityCyclic(false)//城市滚轮是否循环滚动
                .districtCyclic(false)//地区（县）滚轮是否循环滚动
                .setCityWheelType(CustomCityConfig.WheelType.PRO)
                .build();
        mAreaPicker = new CityPicker(mBaseActivity);
        mAreaPicker.setCustomConfig(cityConfig);
        mAreaPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomizeCityBean province, CustomizeCityBean city, CustomizeCityBean district) {
                // Picking a district loads nothing. The station list is fetched only when the
                // station view is tapped.
                dno = province.getValue();
                dName = province.getLabel();
                mTvArea.setText(province.getLabel());

                // The old station belonged to the previous district, so it is cleared.
                serviceCenterId = 0;
                serviceCenterName = "";
                mTvProvider.setText(serviceCenterName);
            }
        });
        mAreaPicker.showCityPicker();
    }


    /**
     * 获取省数据
     */
    private void requestPnoData() {
        // Called only from initData. A failure leaves mProvinceBeans empty, and nothing here
        // requests it again.
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getStorePno().subscribeWith(new HttpResultObserver<List<CustomizeCityBean>>() {
            @Override
            public void onNext(List<CustomizeCityBean> provinces) {
                super.onNext(provinces);
                mLoadingDialog.dismiss();
                mProvinceBeans.clear();
                mProvinceBeans.addAll(provinces);
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    /**
     * 获取城市数据
     */
    private void requestCnoData() {
        mLoadingDialog.show();
        // Keyed on the current pno, so callers set pno before calling. The response replaces
        // mCityBeans as a whole.
        addDisposable(ApiModule.getApiManager().getStoreCno(pno).subscribeWith(new HttpResultObserver<List<CustomizeCityBean>>() {
            @Override
            public void onNext(List<CustomizeCityBean> cities) {
                super.onNext(cities);
                mLoadingDialog.dismiss();
                mCityBeans.clear();
                mCityBeans.addAll(cities);
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

    /**
     * 获取区域数据
     */
    private void requestDnoData() {
        mLoadingDialog.show();
        // Works like requestCnoData but is keyed on cno and fills mAreaBeans.
        addDisposable(ApiModule.getApiManager().getStoreDno(cno).subscribeWith(new HttpResultObserver<List<CustomizeCityBean>>() {
            @Override
            public void onNext(List<CustomizeCityBean> areas) {
                super.onNext(areas);
                mLoadingDialog.dismiss();
                mAreaBeans.clear();
                mAreaBeans.addAll(areas);
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }

}
