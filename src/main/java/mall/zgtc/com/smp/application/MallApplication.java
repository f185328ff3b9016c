/*
 * Sets up process-wide services once, in onCreate: crash reporting, ARouter routing, the WeChat
 * API and push. Order matters: ARouter logging and debug are switched on, then route indexes are
 * registered, and only then is ARouter initialised. The application instance and the IWXAPI are
 * kept in static fields that other code reads through the two static getters. Both getters return
 * null until onCreate has run.
 */
package mall.zgtc.com.smp.application;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;

import me.jessyan.autosize.utils.LogUtils;

/**
 * @Description: 入口
 */


public class MallApplication extends Application {
    private static MallApplication mContext;
    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because ARouter.init below receives mContext, and so that getmContext
        // works during the rest of startup.
        mContext = this;

        //腾讯崩溃管理
        CrashReport.initCrashReport(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //ARouter信息
        if (LogUtils.isDebug()) {
            //开启ARouter的打印日志
            ARouter.openLog();
            //开启调试
            ARouter.openDebug();
        }
        //注册路由表,如 arouter-register 插件所做,不依赖 dex 扫描
        registerRoutes();
        //初始化ARouter
        ARouter.init(mContext);
        //注册微信前往AppID
        registerWXApp();
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * Loads the route indexes of arouter-api and of this module before init, so that routes and
     * inject also work where no dex file can be scanned.
     */
    private void registerRoutes() {
        try {
            // register is a private static method, so it is made accessible and invoked with a
            // null receiver.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Each short name is prefixed before registering; for example "Root$$app" becomes
            // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
            for (String index : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + index);
            }
        } catch (Exception e) {
            // Any failure is only logged, so startup goes on and ARouter.init still runs. If one
            // index fails, the indexes before it stay registered and the ones after it are
            // skipped.
            Log.e("ARouter", "registerRoutes: " + e.getMessage());
        }
    }

    /**
     * Stores the created IWXAPI in the static wxApi before registering the app id, so getWechatApi
     * returns that same instance.
     */
    private void registerWXApp() {
        //微信登录AppId(应用ID)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static MallApplication getmContext() {
        return mContext;
    }

    public static IWXAPI getWechatApi() {
        return wxApi;
    }

}
