package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.ReplacementServer;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.HttpUtils;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the search, follow, other-page, chat-list, share and web job tests share: a freshly seeded
 * replacement server the app is pointed at, screens opened from the intents the app's own launch
 * calls build, a bounded wait with the main looper running, a tap, and a look for a shown text.
 */
final class JobScreens {

    final int port;

    JobScreens() throws Exception {
        port = ReplacementServer.start(0);
        System.setProperty("calderix.server", "http://127.0.0.1:" + port + "/");
        // The preferences singleton outlives a test's application in the same sandbox.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppPreferences.initialize(RuntimeEnvironment.getApplication());
    }

    void stop() {
        System.clearProperty("calderix.server");
        ReplacementServer.stop(port);
    }

    /** Signs in with a seeded account's phone and password and stores the user, as LoginActivity does. */
    UserInfo login(String phone, String password) {
        UserInfo user = HttpUtils.getInstance(RuntimeEnvironment.getApplication()).createApi(MemberService.class)
                .loginByPhone(phone, password).map(new HttpResultFunc<UserInfo>()).toBlocking().first();
        AppPreferences.getInstance().saveUserInfo(user);
        return user;
    }

    /** An activity the app was asked to start, brought up from the intent it built. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        assertTrue("no activity was started", intent != null);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A plain activity for the app's launch calls (IntentLauncher) to start screens from. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The intent the activity asked to start next, or null. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Runs the main looper (its clock moving a frame at a time, so layouts and posted work run)
     * until the condition holds, for at most ms milliseconds.
     */
    static void waitUntil(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A tap on the view; the looper then runs, so ButterKnife's click debounce (one click per
     * frame, process-wide) is let go before the next tap.
     */
    static void tap(View view) {
        assertTrue("tapped a view that is not shown", view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text holds text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
