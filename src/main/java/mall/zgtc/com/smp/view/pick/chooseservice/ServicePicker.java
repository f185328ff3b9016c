package mall.zgtc.com.smp.view.pick.chooseservice;

import android.content.Context;

import java.util.List;

import mall.zgtc.com.smp.data.netdata.applystore.ServiceBean;
import mall.zgtc.com.smp.view.pick.WheelDialog;

/**
 * A bottom dialog with one wheel of {@link CustomServiceConfig#getCityData()}, a title, cancel and
 * confirm. Confirm hands the chosen item to onSelected as its first argument; the other two are
 * null.
 */
public class ServicePicker {
    private Context mContext;
    private CustomServiceConfig mConfig;
    private OnServicePickerItemClickListener mListener;

    public ServicePicker(Context context) {
        this.mContext = context;
    }

    public void setCustomConfig(CustomServiceConfig config) {
        this.mConfig = config;
    }

    public void setOnServicePickerItemClickListener(OnServicePickerItemClickListener listener) {
        this.mListener = listener;
    }

    public void showCityPicker() {
        final List<ServiceBean> datas = mConfig.getCityData();
        WheelDialog.show(mContext, mConfig.getTitle(), mConfig.getVisibleItemsCount(), mConfig.isProvinceCyclic(),
                new ServiceWheelAdapter(mContext, datas), new WheelDialog.OnPickListener() {
                    @Override
                    public void onPick(int index) {
                        mListener.onSelected(datas.get(index), null, null);
                    }

                    @Override
                    public void onCancel() {
                        mListener.onCancel();
                    }
                });
    }
}
