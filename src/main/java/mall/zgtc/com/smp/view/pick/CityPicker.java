package mall.zgtc.com.smp.view.pick;

import android.content.Context;

import java.util.List;

import mall.zgtc.com.smp.data.city.CustomizeCityBean;

/**
 * A bottom dialog with one wheel of {@link CustomCityConfig#getCityData()}, a title, cancel and
 * confirm. Confirm hands the chosen item to onSelected as its first argument; the other two are
 * null.
 */
public class CityPicker {
    private Context mContext;
    private CustomCityConfig mConfig;
    private OnCustomCityPickerItemClickListener mListener;

    public CityPicker(Context context) {
        this.mContext = context;
    }

    public void setCustomConfig(CustomCityConfig config) {
        this.mConfig = config;
    }

    public void setOnCustomCityPickerItemClickListener(OnCustomCityPickerItemClickListener listener) {
        this.mListener = listener;
    }

    public void showCityPicker() {
        final List<CustomizeCityBean> datas = mConfig.getCityData();
        WheelDialog.show(mContext, mConfig.getTitle(), mConfig.getVisibleItemsCount(), mConfig.isProvinceCyclic(),
                new WheelAdapter(mContext, datas), new WheelDialog.OnPickListener() {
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
