/*
 * First step of the service-station application. The user picks a province, city and district from
 * three single-wheel pickers, and the next button saves the choice and moves the flow to step 2.
 * Each level's option list is fetched from the server with the code chosen one level up, and
 * choosing a level clears the levels below it, so the code and name fields describe a path from
 * the top down. When the step becomes visible to a logged-in member, the region saved earlier is
 * read back into the fields and views.
 */
package mall.zgtc.com.smp.ui.fragment.applyservice;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.fragment.BaseFragment;
import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.city.CustomizeCityBean;
import mall.zgtc.com.smp.data.netdata.applystore.CashStoreInfo;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.network.ApiErrorCode;
import mall.zgtc.com.smp.network.ApiException;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.network.HttpResultObserver;
import mall.zgtc.com.smp.utils.ToastUtils;
import mall.zgtc.com.smp.view.pick.CityPicker;
import mall.zgtc.com.smp.view.pick.CustomCityConfig;
import mall.zgtc.com.smp.view.pick.OnCustomCityPickerItemClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * description：服务站申请 选择省市区
 */
public class ChooseServiceCityFragment extends BaseFragment {

    /**
     * Filled in by ChooseServiceCityFragment_ViewBinding.
     */
    TextView mTvProvince;
    TextView mTvCity;
    TextView mTvArea;
    /**
     * Option lists for the three pickers, refilled in place when their request returns.
     */
    private List<CustomizeCityBean> mProvinceBeans = new ArrayList<>();
    /**
     * Each picker is rebuilt on every tap, so the field holds only the last one shown.
     */
    private CityPicker mProvincePicker = null;
    private List<CustomizeCityBean> mCityBeans = new ArrayList<>();
    private CityPicker mCityPicker = null;
    private List<CustomizeCityBean> mAreaBeans = new ArrayList<>();
    private CityPicker mAreaPicker = null;
    /**
     * A code of 0 or an empty name means that level is not chosen yet.
     */
    private int pno;
    private String pName;
    /**
     * The codes are what requestCnoData and requestDnoData send for the level below, and saveInfo
     * sends all six fields.
     */
    private int cno;
    private String cName;
    private int dno;
    private String dName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_service_city;
    }

    @Override
    public void initView() {
        // Only the province list is fetched at creation, because the city and district lists need
        // a chosen parent code first.
        super.initView();
        //获取省数据
        requestPnoData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the step is shown to a logged-in member, the saved region is restored.
        if (!hidden) {
            // Without both a member id other than -1 and a stored token, the fields keep whatever
            // was picked before the step was hidden.
            if (SPManger.getMemberId() != -1 && !TextUtils.isEmpty(SPManger.getTokenValue())) {
                //获取用户缓存数据
                requestCash();
            }
        }
    }

    private void requestCash() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getServiceBaseAddressInfo().subscribeWith(new HttpResultObserver<CashStoreInfo>() {
            @Override
            public void onNext(CashStoreInfo cashStoreInfo) {
                super.onNext(cashStoreInfo);
                mLoadingDialog.dismiss();
                // All six fields are replaced, so any unsaved pick made before the step was hidden
                // is overwritten.
                pno = cashStoreInfo.getPno();
                pName = cashStoreInfo.getPname();
                mTvProvince.setText(pName);

                cno = cashStoreInfo.getCno();
                cName = cashStoreInfo.getCname();
                mTvCity.setText(cName);

                dno = cashStoreInfo.getDno();
                dName = cashStoreInfo.getDname();
                mTvArea.setText(dName);
                // The option lists of the restored province and city, so the choice can change.
                requestCnoData();
                // These run after pno and cno are set, since each request reads its parent code
                // from those fields.
                requestDnoData();
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                // no_data means nothing has been saved yet.
                if (e.code != ApiErrorCode.no_data) {
                    ToastUtils.showShortToast(e.getMessage());
                }
            }
        }));
    }

    /**
     * Called by the view binding for all four click targets, and ids not listed are ignored.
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
            case R.id.tv_next:
                //下一步
                saveInfo();
                break;
        }
    }

    private void saveInfo() {
        // A level counts as chosen only with a nonzero code and a non-empty name. For example, pno
        // 11 with a name but cno 0 stops here with the toast and sends nothing.
        if (pno == 0 || TextUtils.isEmpty(pName) || cno == 0 || TextUtils.isEmpty(cName) || dno == 0 || TextUtils.isEmpty(dName)) {
            ToastUtils.showShortToast("请选择完整省市区后操作");
            return;
        }
        mLoadingDialog.show();
        // All six codes and names go in one request, and the step advances only from apiError.
        addDisposable(ApiModule.getApiManager().saveServiceBaseAddressInfo(pno, pName, cno, cName, dno, dName)
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // A normal result only hides the dialog and does not move to the next
                        // step.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void apiError(ApiException e) {
                        // On no_data the flow moves to step 2, the form. Any other error shows its
                        // message and stays here.
                        mLoadingDialog.dismiss();
                        // As in the store flow, the save reports success with no_data.
                        if (e.code == ApiErrorCode.no_data) {
                            //下一步
                            EventBus.getDefault().post(new ServiceApplyNextMessage(2));
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                }));
    }

    private void chooseProvince() {
        // The picker is built from mProvinceBeans as it is filled so far, so a tap before
        // requestPnoData returns offers whatever the list holds then, possibly nothing.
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
                // Picking a province, even the same one again, clears city and district and
                // fetches the city list again.
                mTvProvince.setText(province.getLabel());
                pno = province.getValue();
                pName = province.getLabel();

                // The old city list is emptied at once, so a city tap before the new list arrives
                // cannot offer cities of the previous province.
                mCityBeans.clear();
                //获取城市数据
                requestCnoData();

                //重置 市，区
                mTvCity.setText("");
                mTvArea.setText("");
                // 0 and the empty string mark city and district as not chosen, which chooseArea
                // and saveInfo test for.
                cno = 0;
                cName = "";
                dno = 0;
                dName = "";
            }
        });
        mProvincePicker.showCityPicker();
    }

    private void chooseCity() {
        // A city list exists only for a chosen province, so the picker is refused until one is
        // set.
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
                // The single PRO wheel delivers the chosen city in the first argument.
                mTvCity.setText(province.getLabel());
                // Only the district is reset below, and the province stays as chosen.
                cno = province.getValue();
                cName = province.getLabel();

                // As with cities, the district list is emptied before it is fetched again for the
                // new city code.
                mAreaBeans.clear();
                requestDnoData();

                //重置 区
                mTvArea.setText("");
                dno = 0;
                dName = "";
            }
        });
        mCityPicker.showCityPicker();
    }

    /**
     * Both the province and the city must be chosen, checked in that order, so the toast names the
     * first missing level.
     */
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
                // The district is the last level, so nothing below it is reset and no request
                // follows.
                dno = province.getValue();
                dName = province.getLabel();
                mTvArea.setText(province.getLabel());
            }
        });
        mAreaPicker.showCityPicker();
    }

    /**
     * 获取省数据
     */
    private void requestPnoData() {
        mLoadingDialog.show();
        addDisposable(ApiModule.getApiManager().getPno().subscribeWith(new HttpResultObserver<List<CustomizeCityBean>>() {
            @Override
            public void onNext(List<CustomizeCityBean> list) {
                super.onNext(list);
                mLoadingDialog.dismiss();
                // clear then addAll replaces the contents while keeping the same list object, the
                // one chooseProvince passes to its picker.
                mProvinceBeans.clear();
                mProvinceBeans.addAll(list);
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
        // Sends the current pno, so callers must set the province code first.
        addDisposable(ApiModule.getApiManager().getCno(pno).subscribeWith(new HttpResultObserver<List<CustomizeCityBean>>() {
            @Override
            public void onNext(List<CustomizeCityBean> list) {
                super.onNext(list);
                mLoadingDialog.dismiss();
                mCityBeans.clear();
                mCityBeans.addAll(list);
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
        // Sends the current cno, so callers set the city code first.
        addDisposable(ApiModule.getApiManager().getDno(cno).subscribeWith(new HttpResultObserver<List<CustomizeCityBean>>() {
            @Override
            public void onNext(List<CustomizeCityBean> list) {
                super.onNext(list);
                mLoadingDialog.dismiss();
                mAreaBeans.clear();
                mAreaBeans.addAll(list);
            }

            @Override
            public void apiError(ApiException e) {
                mLoadingDialog.dismiss();
                ToastUtils.showShortToast(e.getMessage());
            }
        }));
    }
}
