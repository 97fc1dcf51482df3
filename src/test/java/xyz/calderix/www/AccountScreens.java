package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.ReplacementServer;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.HttpUtils;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account job tests (t2) share: a fresh replacement server with an empty store of
 * preferences, screens opened from the intents the app's own launch calls build, taps, bounded
 * waits, the latest toast, and the text message the server sends.
 */
final class AccountScreens {

    final int port;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    AccountScreens() throws Exception {
        port = ReplacementServer.start(0);
        System.setProperty("calderix.server", "http://127.0.0.1:" + port + "/");
        // The preferences singleton outlives a test's application in the same sandbox.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppPreferences.initialize(RuntimeEnvironment.getApplication());
        System.setOut(new PrintStream(out, true));
    }

    void stop() {
        System.setOut(console);
        System.clearProperty("calderix.server");
        ReplacementServer.stop(port);
    }

    static MemberService members() {
        return HttpUtils.getInstance(RuntimeEnvironment.getApplication()).createApi(MemberService.class);
    }

    /** A seeded account signed in and stored as LoginActivity stores it. */
    static UserInfo loggedIn(String phone, String password) {
        UserInfo user = members().loginByPhone(phone, password).map(new HttpResultFunc<UserInfo>())
                .toBlocking().first();
        AppPreferences.getInstance().saveUserInfo(user);
        return user;
    }

    /** An account signed in through a third party (no phone), stored as LoginActivity stores it. */
    static UserInfo loggedInBy(String type, String nickname, String openid) {
        UserInfo user = members().loginByOther(type, nickname, "", openid).map(new HttpResultFunc<UserInfo>())
                .toBlocking().first();
        AppPreferences.getInstance().saveUserInfo(user);
        return user;
    }

    /** The last code the server texted to this phone. */
    String smsCode(String phone) throws Exception {
        Matcher m = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher("");
        String code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            m.reset(out.toString("UTF-8"));
            while (m.find()) {
                code = m.group(1);
            }
            Thread.sleep(20);
        }
        assertNotNull("no code texted to " + phone, code);
        return code;
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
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

    /** Hands a finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The last intent started for a result with this action or for this class. */
    static Intent startedForResult(Activity by, String actionOrClass) {
        Intent found = null;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(by).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            if (actionOrClass.equals(intent.getAction())
                    || intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        assertNotNull("nothing started for " + actionOrClass, found);
        return found;
    }

    static void click(Activity screen, int id) throws Exception {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets answers from the server come back to the main thread. */
    static void settle() throws Exception {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 5 s) until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
