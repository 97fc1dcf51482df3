package xyz.calderix.www;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import backend.ReplacementServer;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.HttpUtils;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens for the course, note and question job tests: a replacement server per
 * test, screens opened from the intents the app itself starts, bounded waits for the answers.
 */
final class CourseScreens {

    final int port;
    private Bitmap frame;
    /** The texts of the toasts shown so far; the app shows every toast through one reused Toast. */
    private final List<String> toasts = new ArrayList<>();
    private int toastsShown;

    CourseScreens() throws Exception {
        port = ReplacementServer.start(0);
        System.setProperty("calderix.server", "http://127.0.0.1:" + port + "/");
        // The app's preferences are a process-wide singleton: each test starts on its own application.
        java.lang.reflect.Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppPreferences.initialize(RuntimeEnvironment.getApplication());
    }

    void stop() {
        System.clearProperty("calderix.server");
        ReplacementServer.stop(port);
    }

    /** Stores the server's account as the login screen does on success. */
    void signIn(String uid) {
        UserInfo user = HttpUtils.getInstance(RuntimeEnvironment.getApplication()).createApi(MemberService.class)
                .getMemberInfo(uid).map(new HttpResultFunc<UserInfo>()).toBlocking().first();
        AppPreferences.getInstance().saveUserInfo(user);
    }

    /** Builds and shows the activity an intent names, as the system does for a startActivity. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return (T) controller.get();
    }

    /** The next activity the app started, checked to be of the type given, and opened. */
    <T extends Activity> T openNext(Class<T> type) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app started no activity", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** Presses back on the child screen and, once it has finished, hands its result to the parent. */
    void back(Activity child, Activity parent) throws Exception {
        child.onBackPressed();
        waitUntil(child.getClass().getSimpleName() + " finished", child::isFinishing);
        returnResult(child, parent);
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        for (int waited = 0; waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            drawFrame();
            noteToasts();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private void noteToasts() {
        int shown = ShadowToast.shownToastCount();
        if (shown > toastsShown) {
            toastsShown = shown;
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
    }

    /** Draws every window once, as the screen does each frame (scrolling pages move on when drawn). */
    private void drawFrame() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
    }

    /** Waits until a shown view carries this text, and returns it. */
    TextView waitForText(final Activity activity, final String text) throws Exception {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> findText(activity, text) != null);
        return findText(activity, text);
    }

    void waitForToast(final String text) throws Exception {
        waitUntil("toast \"" + text + "\" (shown: " + toasts + ")", () -> toasts.contains(text));
    }

    /** The text view on screen with this text, on the activity's popups and dialogs first. */
    static TextView findText(Activity activity, String text) {
        return (TextView) findView(activity, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The view on screen with this id, on the activity's popups and dialogs first. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(Activity activity, int id) {
        View view = findView(activity, v -> v.getId() == id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id) + " on screen", view);
        return (T) view;
    }

    /** Waits until a view with this id is on screen, and returns it. */
    <T extends View> T waitFor(final Activity activity, final int id) throws Exception {
        waitUntil(activity.getResources().getResourceEntryName(id) + " on screen", () -> findView(activity, v -> v.getId() == id) != null);
        return find(activity, id);
    }

    private static View findView(Activity activity, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        for (View window : windows(activity)) {
            collect(window, test, found);
        }
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The list row (the RecyclerView's child) that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The activity's decor view, then the popups and dialogs opened over it. */
    static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root != windows.get(0) && root.isShown() && activityOf(root.getContext()) == activity) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void collect(View view, Predicate<View> test, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (test.test(view) && view.getGlobalVisibleRect(new Rect())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    /** Waits until the view is on screen (pages and popups settle) and taps the middle of it. */
    void tap(final View view) throws Exception {
        final Rect r = new Rect();
        final Rect before = new Rect();
        waitUntil(view + " on screen and settled", () -> {
            boolean settled = view.isShown() && view.getGlobalVisibleRect(r)
                    && r.width() == view.getWidth() && r.height() == view.getHeight() && r.equals(before);
            before.set(r);
            return settled;
        });
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, down + 50, action, r.exactCenterX(), r.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        noteToasts();
    }
}
