/*
 * Receives JPush broadcasts and tells them apart by action; every action except an opened
 * notification is only logged. For an opened notification, onReceive parses the EXTRA JSON to get
 * the business type and may start StoreHomeActivity. It then calls openNotification, which parses
 * EXTRA again into messageData and starts the page for that type. Further page choices are passed
 * on through SPManger and sticky EventBus posts, and a stopped app is started through its launcher
 * intent with the type attached.
 */
package mall.zgtc.com.smp.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Iterator;

import mall.zgtc.com.smp.config.SPManger;
import mall.zgtc.com.smp.data.jpush.PushMessageData;
import mall.zgtc.com.smp.message.BackEventMessage;
import mall.zgtc.com.smp.message.BackServiceEventMessage;
import mall.zgtc.com.smp.message.NextMessage;
import mall.zgtc.com.smp.message.ServiceApplyNextMessage;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.applyjoin.StoreApplyActivity;
import mall.zgtc.com.smp.ui.store.applyservice.ServiceApplyActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;
import mall.zgtc.com.smp.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";
    /**
     * Set by each openNotification call and never cleared, so it holds the last opened push; it is
     * public, so any code holding this instance can read it.
     */
    public PushMessageData messageData;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every exception ends up in the catch below, which logs it.
        try {
            // getExtras can return null, and printBundle then throws on keySet, so the intent is
            // only logged.
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                // NEW_TASK is needed because the context here is not an activity. CLEAR_TOP
                // removes anything above an existing StoreHomeActivity first. Types 3 and 5 open
                // a home of their own below, and a push to an app that is not running starts the
                // launcher, so the store home is started here only for the others.
                PushMessageData push = new Gson().fromJson(bundle.getString("cn.jpush.android.EXTRA"), PushMessageData.class);
                String type = push == null ? null : push.getPushBizType();
                Intent launch = new Intent(context, StoreHomeActivity.class);
                launch.putExtras(bundle);
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Example: for a running app with type "4", StoreHomeActivity starts here and
                // openNotification then starts ServiceApplyActivity; with type "3", only
                // ProviderHomeActivity starts.
                if (SystemUtils.isAppRunning(context, "mall.zgtc.com.smp") && !"3".equals(type) && !"5".equals(type)) {
                    context.startActivity(launch);
                }

                // Runs after the home launch, so a review opened here lands above
                // StoreHomeActivity.
                openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction(), e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra: the notification id is read as an int, the connection flag as
        // a boolean, and other keys through Bundle.get, while EXTRA is expanded into one line per
        // JSON key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is skipped with an info log and adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each line repeats the outer key and shows the inner key with optString's
                        // text, e.g. "key:cn.jpush.android.EXTRA, value: [pushBizType - 4]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // The JSON constructor fails before any append, so a bad EXTRA adds no lines,
                    // and the loop goes on with the other keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Types other than "3", "4", "5" and "6" start nothing while the app is running. A null EXTRA
     * or type makes getPushBizType or equals throw; only the catch in onReceive handles that, not
     * callers elsewhere.
     */
    public void openNotification(Context context, Bundle bundle) {
        String extraStr = bundle.getString("cn.jpush.android.EXTRA");
        Gson gson = new Gson();
        messageData = gson.fromJson(extraStr, PushMessageData.class);

        if (SystemUtils.isAppRunning(context, "mall.zgtc.com.smp")) {
            //app已启动
            if (messageData.getPushBizType().equals("3")) {
                // NEW_TASK is required when starting from a receiver context; unlike the launch in
                // onReceive, no CLEAR_TOP is set here.
                Intent jumpIntent = new Intent(context, ProviderHomeActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{jumpIntent});
                // Records jump page 1 in SPManger; type "5" below records 0.
                SPManger.setJumpPage(1);
            } else if (messageData.getPushBizType().equals("4")) {
                Intent jumpIntent = new Intent(context, ServiceApplyActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{jumpIntent});
                ServiceApplyNextMessage message = new ServiceApplyNextMessage(4);
                message.setApplyView(1);
                // EventBus keeps sticky posts and delivers them to subscribers that register
                // later. This matters because the activity started above is created only after
                // this method returns.
                EventBus.getDefault().postSticky(message);
                EventBus.getDefault().postSticky(new BackServiceEventMessage(false));
            } else if (messageData.getPushBizType().equals("5")) {
                Intent jumpIntent = new Intent(context, StoreHomeActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{jumpIntent});
                SPManger.setJumpPage(0);
            } else if (messageData.getPushBizType().equals("6")) {
                Intent jumpIntent = new Intent(context, StoreApplyActivity.class);
                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivities(new Intent[]{jumpIntent});
                // Same steps as type "4", but with NextMessage and BackEventMessage after starting
                // StoreApplyActivity.
                NextMessage message = new NextMessage(4);
                message.setApplyView(1);
                EventBus.getDefault().postSticky(message);
                EventBus.getDefault().postSticky(new BackEventMessage(false));
            }
        } else {
            //app进程被杀死，启动应用并传入业务类型
            Log.i("NotificationReceiver", "the app process is dead");
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("mall.zgtc.com.smp"); //包名
            // RESET_TASK_IF_NEEDED lets Android reset an existing task as it is brought to the
            // front, as a launcher tap would.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle pushBundle = new Bundle();
            pushBundle.putString("pushBizType", messageData.getPushBizType());
            // The type travels inside a nested Bundle under "message", so a reader must fetch that
            // Bundle before reading its "pushBizType" string.
            intent.putExtra("message", pushBundle);
            context.startActivity(intent);

        }

    }
}
