package mall.zgtc.com.smp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.ui.common.LoginActivity;
import mall.zgtc.com.smp.ui.provider.home.ProviderHomeActivity;
import mall.zgtc.com.smp.ui.store.home.StoreHomeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.mallserver.MallServer;

/**
 * Runs the app's own screens against the mall server replacement, the way a user drives them:
 * start a screen, tap what it shows, read what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ScreenTest {

    /** Work on Rx's io threads (the app's requests) that has not finished yet. */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    static {
        RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        REQUESTS.incrementAndGet();
                        return worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                REQUESTS.decrementAndGet();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    protected MallServer server;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = MallServer.start(0);
        UrlsManager.BASE_URL = server.baseUrl();
        UrlsManager.OSS_URL = server.baseUrl();
        ApiModule.restartApiManager();
    }

    /** Ends the screens still open, so that none of their timers runs on into the next test. */
    @After
    public void stopServer() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        server.stop();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        endFinished();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** Starts the activity that the app asked for last, as the system would. */
    protected <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent[] next = new Intent[1];
        waitFor("a screen to open", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            fail("opened " + next[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return launch(expected, next[0]);
    }

    /**
     * Lets requests in flight come back (for up to 10 s) and the main thread handle them, and
     * ends the screens that finished unless one they opened is still to start: the system starts
     * that one first.
     */
    protected void settle() {
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 30 || REQUESTS.get() > 0 && System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            endFinished();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void endFinished() {
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screens.remove(screen);
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * Pulls the list down: the spinner shows and the list's refresh listener runs (on a device it
     * runs when the spinner's animation ends, which Robolectric does not draw).
     */
    protected void pullToRefresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        settle();
    }

    /** Scrolls the list to its end while the server is down, then taps the failed footer. */
    protected void failThenRetryNextPage(RecyclerView rows) {
        server.setDown(true);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        server.setDown(false);
        tap(find(rows, "加载失败，请点我重试"));
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
    }

    /**
     * Taps the identity switch while the server is down, leaves the home and comes back (the home
     * stays open), then taps the switch again.
     */
    protected void failThenSwitch(Activity home, String button) {
        server.setDown(true);
        tap(home, button);
        server.setDown(false);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        assertFalse(home.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(home);
        tap(home, button);
    }

    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Every text the view shows, in tree order (hidden views left out). */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of the activity's text view of this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first text that starts with the prefix, null if none. */
    protected static String startingWith(List<String> texts, String prefix) {
        for (String t : texts) {
            if (t.startsWith(prefix)) {
                return t;
            }
        }
        return null;
    }

    /** How many texts start with the prefix. */
    protected static int count(List<String> texts, String prefix) {
        int n = 0;
        for (String t : texts) {
            n += t.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    /** The shown view whose text is exactly this. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing dialog that shows this text, null if none. */
    protected static Dialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The dialog on top (loading dialogs come and go under it). */
    protected static View dialog() {
        View top = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            top = shown.isShowing() ? shown.getWindow().getDecorView() : top;
        }
        return top;
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the key into the screen's search box and searches, as the keyboard's search key does. */
    protected void search(Activity screen, String key) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Turns the open picker to the row and confirms it. */
    protected void pick(String label) {
        tap(find(dialog(), label));
        tap(find(dialog(), "确定"));
    }

    /** The class of the step (fragment) the screen shows, null if none. */
    protected static Class<?> shownStep(FragmentActivity activity) {
        for (Fragment step : activity.getSupportFragmentManager().getFragments()) {
            if (!step.isHidden()) {
                return step.getClass();
            }
        }
        return null;
    }

    /** The address the web view the page puts in its ll_web loaded last. */
    protected static String loadedUrl(Activity page) {
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.ll_web)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Takes a photo for the slot: the camera writes where the app asked, and hands back OK. */
    protected void photo(Activity apply, int slot, int placeholder) throws Exception {
        tap(apply.findViewById(slot));
        tap(find(dialog(), "拍照"));
        ShadowActivity.IntentForResult camera;
        do {
            camera = shadowOf(apply).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // file_paths maps the provider's "external" to the external storage root
        File file = new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(apply).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor("the uploaded photo in its slot", () -> apply.findViewById(placeholder).getVisibility() == View.GONE);
    }

    /** Taps tv_car_no and keys the plate in on the plate keyboard, then 确定. */
    protected void enterPlate(Activity form, String plate) {
        tap(form.findViewById(R.id.tv_car_no));
        if (plate.length() == 8) {
            tap(find(dialog(), "新能源车牌"));
        }
        GridView keys = dialog().findViewById(R.id.gv_gridview);
        for (int i = 0; i < plate.length(); i++) {
            press(keys, plate.substring(i, i + 1));
        }
        press(keys, "确定");
    }

    private void press(GridView keys, String key) {
        for (int i = 0; i < keys.getAdapter().getCount(); i++) {
            if (key.equals(keys.getAdapter().getItem(i))) {
                keys.performItemClick(keys.getAdapter().getView(i, null, keys), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no key " + key);
    }

    /** Hands the result of the screen the caller opened back to the caller, as the system does. */
    protected void returnResult(Activity caller, Activity called) {
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(),
                shadowOf(called).getResultIntent());
        settle();
    }

    /** Types the mobile, asks for the code, types the code the server sent and logs in. */
    protected void logIn(LoginActivity login, String mobile) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        tap(login, "发送验证码");
        waitFor("the SMS code", () -> server.lastSmsCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(mobile));
        tap(login, "登录");
    }

    /** Logs in on the store path, as the login screen does, and leaves whatever it opens. */
    protected void logIn(String mobile) throws Exception {
        logIn(launch(LoginActivity.class), mobile);
    }

    /** Opens the store home and logs in from its 我的 tab (立即登录), which stays shown. */
    protected StoreHomeActivity storeHome(String mobile) throws Exception {
        return logInFromMine(launch(StoreHomeActivity.class), mobile);
    }

    /** Logs in on this store home from its 我的 tab (立即登录), which stays shown. */
    protected StoreHomeActivity logInFromMine(StoreHomeActivity home, String mobile) throws Exception {
        tap(home, "我的");
        tap(home, "立即登录");
        logIn(follow(LoginActivity.class), mobile);
        return home;
    }

    /** Logs in as the station and opens the station home. */
    protected ProviderHomeActivity stationHome(String mobile) throws Exception {
        logIn(mobile);
        return follow(ProviderHomeActivity.class);
    }

    /** Taps the shown text, or the nearest clickable view around it. */
    protected void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" is not shown in " + texts(activity), view);
        tap(view);
    }

    protected void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
