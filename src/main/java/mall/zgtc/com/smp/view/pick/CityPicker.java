package mall.zgtc.com.smp.view.pick;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import java.util.List;

import mall.zgtc.com.smp.R;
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
        final Dialog dialog = new Dialog(mContext, R.style.ActionAnimDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.picker_wheel, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ((TextView) view.findViewById(R.id.picker_title)).setText(mConfig.getTitle());
        final WheelView wheelView = view.findViewById(R.id.picker_wheel);
        wheelView.setVisibleItems(mConfig.getVisibleItemsCount());
        wheelView.setViewAdapter(new WheelAdapter(mContext, datas));
        wheelView.setCyclic(mConfig.isProvinceCyclic());

        view.findViewById(R.id.picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // An empty list (the data has not arrived yet) has nothing to hand over.
                if (datas.size() > 0) {
                    mListener.onSelected(datas.get(wheelView.getCurrentItem()), null, null);
                }
            }
        });
        view.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mListener.onCancel();
            }
        });
        dialog.show();
    }
}
