/*
 * Builds a tel: Uri from the number exactly as given, without trimming or checking it, and starts
 * the dial screen from the passed Context.
 */
package mall.zgtc.com.smp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开拨号界面并填好号码（ACTION_DIAL，由用户确认拨出，不需要 CALL_PHONE 权限）。
 */
public class CallPhoneUtils {

    public static void callPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }
}
