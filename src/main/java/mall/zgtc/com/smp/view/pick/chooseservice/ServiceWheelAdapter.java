/*
 * Wheel adapter for service choices that shows each ServiceBean's name as the wheel text, keeping
 * its own reference to the list it was given.
 */
package mall.zgtc.com.smp.view.pick.chooseservice;

import android.content.Context;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

import mall.zgtc.com.smp.data.netdata.applystore.ServiceBean;

public class ServiceWheelAdapter extends ArrayWheelAdapter<ServiceBean> {
    private List<ServiceBean> mDatas;

    public ServiceWheelAdapter(Context context, List<ServiceBean> items) {
        super(context, items);
        this.mDatas = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The index must be within the list; an out-of-range index throws.
        return mDatas.get(index).getName();
    }
}
