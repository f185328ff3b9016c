/*
 * Formats millisecond timestamps and days of the current month as text in the device's default
 * time zone. Each call creates its own SimpleDateFormat, so the methods share no formatter state.
 */
package mall.zgtc.com.smp.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。时间戳为毫秒。
 */
public class DataFormatUtils {

    /**
     * 如 "2019-06-18 09:30:00"。
     */
    public static String getYMDHMS(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 如 "2019-06-18"。
     */
    public static String getYMD(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 本月第一天，如 "2019.06.01"。
     */
    public static String getMonthFirstDay() {
        // The time of day stays at now and only the day changes; the pattern prints only the date
        // part.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 本月最后一天，如 "2019.06.30"。
     */
    public static String getMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the length of the calendar's current month, for example 30 for
        // June or 29 for February in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 今天，如 "2019.06.18"。
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date());
    }
}
