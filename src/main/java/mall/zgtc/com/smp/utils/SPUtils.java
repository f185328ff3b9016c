/*
 * Reads and writes single typed values in a named private SharedPreferences file, with one get and
 * one put method per type. Each call looks up the file through the Context. Writes go through
 * apply, so later reads see them at once while they reach disk later.
 */
package mall.zgtc.com.smp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，file 为文件名（SPManger 传入 "peaceofmind"），写入用 apply() 异步提交。
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String file, String key, String value) {
        // Each put opens its own editor, so several values written in a row become separate
        // commits.
        getSp(context, file).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String file, String key, String defValue) {
        // Returns defValue when the key is absent; if the key holds a value of another type,
        // SharedPreferences throws ClassCastException.
        return getSp(context, file).getString(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        getSp(context, file).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return getSp(context, file).getInt(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        getSp(context, file).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        return getSp(context, file).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        getSp(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return getSp(context, file).getBoolean(key, defValue);
    }
}
