package mall.zgtc.com.smp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.network.ApiModule;
import mall.zgtc.com.smp.ui.common.LoginActivity;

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
