/*
 * Wraps CountDownTimer and forwards its tick and finish callbacks to the listener given at
 * construction.
 */
package mall.zgtc.com.smp.utils;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * 待支付订单倒计时：每次 tick 把剩余时间（时:分:秒）拼成提示文字交给 getTime，结束时回调 onFinish。
 * 剩余时间不大于 0 时 start() 立即结束。
 */
public class HoursCountDownTimeUtil extends CountDownTimer {

    public interface CountDownTimerListener {
        void getTime(String time);

        void onFinish();
    }

    private CountDownTimerListener mListener;

    public HoursCountDownTimeUtil(long millisInFuture, long countDownInterval, CountDownTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops any part below one second, so 999 ms shows as 00:00:00.
        long seconds = millisUntilFinished / 1000;
        // Example: 3725000 ms is 3725 s, which shows as 01:02:05; hours are not capped, so 100
        // hours print as 100.
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        mListener.getTime("剩余支付时间 " + time + "，超时订单将自动取消");
    }

    @Override
    public void onFinish() {
        mListener.onFinish();
    }
}
