package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import backend.ReplacementServer;
import rx.Observable;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.HttpUtils;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: a fresh replacement server, a user logged in the way LoginActivity
 * stores one, screens opened through the app's own IntentLauncher calls, taps and bounded waits.
 */
final class AppScreens {

    interface Launch {
        void from(Activity host) throws Exception;
    }

    /** What the app threw where a device would have crashed (RxAndroid hands it to the thread). */
    private static final AtomicReference<Throwable> CRASH = new AtomicReference<>();

    private AppScreens() {
    }

    /** Starts a server on its seed, points the app at it and logs in the phone's user. */
    static int startAndLogIn(String phone, String password) throws Exception {
        CRASH.set(null);
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> CRASH.compareAndSet(null, e));
        int port = ReplacementServer.start(0);
        System.setProperty("calderix.server", "http://127.0.0.1:" + port + "/");
        AppPreferences.initialize(RuntimeEnvironment.getApplication());
        AppPreferences.getInstance().clear2();
        AppPreferences.getInstance().saveUserInfo(first(api(MemberService.class).loginByPhone(phone, password)));
        return port;
    }

    static void stop(int port) {
        System.clearProperty("calderix.server");
        ReplacementServer.stop(port);
    }

    static <T> T api(Class<T> service) {
        return HttpUtils.getInstance(RuntimeEnvironment.getApplication()).createApi(service);
    }

    static <T> T first(Observable<HttpResult<T>> call) {
        return call.map(new HttpResultFunc<T>()).toBlocking().first();
    }

    /** Runs the app's launcher call from a plain host screen and starts what it started. */
    static <T extends Activity> T open(Class<T> type, Launch launch) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launch.from(host);
        return next(host, type);
    }

    /** Starts the screen that `from` started last (it must be of this type). */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    static void click(Activity screen, int id) throws Exception {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    /** The list's rows as laid out on a 1080 x 1920 screen. */
    static View row(View list, int index) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertTrue("only " + rv.getChildCount() + " rows", index < rv.getChildCount());
        return rv.getChildAt(index);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lets answers from the server come back to the main thread; rethrows what crashed there. */
    static void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
        crashed();
    }

    static void crashed() {
        Throwable e = CRASH.getAndSet(null);
        if (e != null) {
            throw new AssertionError("the app crashed", e);
        }
    }

    /** Waits (at most 5 s) until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        crashed();
    }
}
