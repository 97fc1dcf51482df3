package xyz.calderix.www;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.ReplacementServer;
import rx.Observable;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.HttpUtils;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What t4's job tests (news, circle, works) share: a freshly seeded replacement server the app is
 * pointed at, a user stored as LoginActivity stores one, screens brought up from the intents the
 * app's own launch calls build, the comment dialog typed into, and bounded waits with the main
 * looper running.
 */
final class FeedScreens {

    final int port;

    FeedScreens() throws Exception {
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

    /** Signs in with a seeded phone and password and stores the user, as LoginActivity does. */
    UserInfo login(String phone, String password) {
        UserInfo user = call(api(MemberService.class).loginByPhone(phone, password));
        AppPreferences.getInstance().saveUserInfo(user);
        return user;
    }

    static <T> T api(Class<T> service) {
        return HttpUtils.getInstance(RuntimeEnvironment.getApplication()).createApi(service);
    }

    /** What the server answers now, read through the app's own service. */
    static <T> T call(Observable<HttpResult<T>> request) {
        return request.map(new HttpResultFunc<T>()).toBlocking().first();
    }

    static Activity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The screen `from` asked to start last, brought up from the intent it built. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most five seconds; fails when it never does. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("still not so after 5 s", condition.call());
    }

    static void waitForText(final Activity screen, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return findText(screen.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /** Lets the requests in flight come back. */
    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown text view under root whose text is, or contains, text; null when none. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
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

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view `id` in row `position` of the list, laid out as on the phone. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** Types into the comment dialog the screen shows and taps its send button. */
    static void sendComment(FragmentActivity screen, String comment) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("comment");
        assertTrue("no comment dialog", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment_desc)).setText(comment);
        dialog.getDialog().findViewById(R.id.tv_comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
