/*
 * Wheel adapter for city-picker entries that shows each CustomizeCityBean's label as the wheel
 * text, keeping its own reference to the list it was given.
 */
package mall.zgtc.com.smp.view.pick;

import android.content.Context;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

import mall.zgtc.com.smp.data.city.CustomizeCityBean;

public class WheelAdapter extends ArrayWheelAdapter<CustomizeCityBean> {
    private List<CustomizeCityBean> mDatas;

    public WheelAdapter(Context context, List<CustomizeCityBean> items) {
        super(context, items);
        this.mDatas = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The index must be within the list; an out-of-range index throws.
        return mDatas.get(index).getLabel();
    }
}
