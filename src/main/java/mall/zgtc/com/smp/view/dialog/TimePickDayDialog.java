/*
 * Wraps a year-month-day picker dialog from the pickerview library, limited to about ten years
 * before and after the current time, and relays the confirmed date in milliseconds to a
 * TimePickListener. show attaches the picker through the activity's support fragment manager,
 * which is why the constructor takes a BaseActivity.
 */
package mall.zgtc.com.smp.view.dialog;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import mall.zgtc.com.smp.R;
import mall.zgtc.com.smp.base.BaseActivity;
import mall.zgtc.com.smp.view.dialog.interfaces.TimePickListener;

public class TimePickDayDialog extends CommonBaseDialog implements OnDateSetListener {
    private BaseActivity mContext;
    private TimePickerDialog mTimePickDialog;
    private TimePickListener mTimePickListener;

    public TimePickDayDialog(BaseActivity context){
        this.mContext = context;
        mTimePickDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择时间")
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMinMillseconds(System.currentTimeMillis()-tenYears)
                .setMaxMillseconds(System.currentTimeMillis()+tenYears)
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setThemeColor(mContext.getResources().getColor(R.color.storeColor))
                .setWheelItemTextSelectorColor(mContext.getResources().getColor(R.color.storeColor))
                .setWheelItemTextNormalColor(mContext.getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextSize(15)
                .build();
    }

    /**
     * Field initializers run before the constructor body, so this is set when the builder reads
     * it: 10 × 365 days in milliseconds is 315,360,000,000, with leap days ignored, and the
     * leading 10L keeps the product in long arithmetic.
     */
    long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;

    public void setTimePickListener(TimePickListener listener){
        this.mTimePickListener = listener;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // setTimePickListener must be called before a date is confirmed, since the field is used
        // here without a check.
        mTimePickListener.setData(timePickerView,millseconds);
    }

    @Override
    public void show() {
        mTimePickDialog.show(mContext.getSupportFragmentManager(), "month_day_hour_minute");
    }

    @Override
    public void dismiss() {
        mTimePickDialog.dismiss();
    }
}
