package mall.zgtc.com.smp.application;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.support.v4.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import mall.zgtc.com.smp.network.ApiModule;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

/**
 * The application as Robolectric, the host here, runs it. Each test is a new start of the app,
 * but Robolectric keeps one class loader, so the statics a new process would not have (the event
 * bus, ButterKnife's click flag, ARouter's routes, the API client, FileProvider's roots, which
 * hold the storage folder of the first test) are cleared first. A device
 * also installs the manifest's content providers (Chuck's among them, which every request logs
 * into) before onCreate, and Robolectric does not, so this does that too.
 */
public class TestMallApplication extends MallApplication {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            setStatic(EventBus.class, "defaultInstance", null);
            setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
            setStatic(ARouter.class, "hasInit", false);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            ApiModule.restartApiManager();
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name))
                        .create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        field(owner, name).set(null, value);
    }
}
