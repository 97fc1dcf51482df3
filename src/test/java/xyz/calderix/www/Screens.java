/*
 * Provides the JUnit rule and the static helpers the job tests share. before() resets process-wide
 * state, captures crashes and console output, starts a replacement server and points the app at it
 * through a system property, then logs in the rule's user if one was given; after() undoes these
 * steps. Screens are started as the app starts them and opened from the recorded intents, and
 * results are delivered by hand. Views are found across the activity's own window and its popups
 * and dialogs. Every wait runs frame(), which advances the main looper, draws dirty windows,
 * records new toasts and rethrows any crash, so tests see what a device would show.
 */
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
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.ReplacementServer;
import cn.qualerel.chat.util.DbUtils;
import rx.Observable;
import xyz.calderix.www.bean.UserInfo;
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
 * What the job tests share. As a rule (@Rule) it gives each test a freshly seeded replacement server
 * the app is pointed at, the app's process-wide singletons (preferences, chat database, FileProvider
 * roots) on this test's application, and, when given a phone, that user logged in as LoginActivity
 * stores one. Its functions open screens from the intents the app's own launch calls build, tap,
 * type, and wait with bounds while the main looper runs, frames are drawn (scrolling pages move on
 * when drawn), toasts are noted and what crashed on the main thread fails the test.
 */
final class Screens extends ExternalResource {

    /**
     * A launch call, such as an IntentLauncher method reference, run from a host activity so the
     * app builds its own intent.
     */
    interface Launch {
        void from(Activity host) throws Exception;
    }

    /** What the app threw where a device would have crashed (RxAndroid hands it to the thread). */
    private static final AtomicReference<Throwable> CRASH = new AtomicReference<>();
    /** The texts of the toasts shown so far; the app shows every toast through one reused Toast. */
    private static final List<String> TOASTS = new ArrayList<>();
    /**
     * How many toasts ShadowToast had counted at the last frame; a higher count means a new toast,
     * whose text then goes into TOASTS.
     */
    private static int toastsShown;
    /**
     * One bitmap reused for drawing windows, replaced only when a window is wider or taller than
     * it.
     */
    private static Bitmap drawn;

    private final String phone;
    private final String password;
    /**
     * The port ReplacementServer.start returned, kept so after() stops that same server.
     */
    int port;
    /** The user logged in by the rule, if any. */
    UserInfo user;
    /**
     * Everything printed to System.out during the test, which smsCode searches.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The System.out that was in place before the test, restored by after().
     */
    private PrintStream console;
    /**
     * The thread's previous uncaught-exception handler, restored by after().
     */
    private Thread.UncaughtExceptionHandler handler;

    /** A server with no one logged in. */
    Screens() {
        this(null, null);
    }

    /** A server with the seeded user of this phone logged in. */
    Screens(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    @Override
    protected void before() throws Exception {
        // Statics carry over between tests in the same JVM, so crash, toast and drawing state are
        // reset first.
        CRASH.set(null);
        TOASTS.clear();
        toastsShown = 0;
        drawn = null;
        handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Of the exceptions nobody catches on the test's thread, only the first is kept until the
        // next frame rethrows it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> CRASH.compareAndSet(null, e));
        console = System.out;
        // System.out is split in two: the console still gets everything, while the copy in out
        // lets smsCode find the codes the server prints.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                out.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                console.write(b, off, len);
                out.write(b, off, len);
            }
        }, true));
        port = ReplacementServer.start(0);
        // The app finds its server through this property; the trailing slash keeps relative paths
        // resolving under the root.
        System.setProperty("calderix.server", "http://127.0.0.1:" + port + "/");
        // Process-wide singletons outlive a test's application in the same sandbox.
        forget(AppPreferences.class, "instance");
        forget(DbUtils.class, "mDbUtil");
        Field roots = FileProvider.class.getDeclaredField("sCache"); // its roots: an earlier test's folders
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Preferences are set up again on this test's application after the old singleton was
        // dropped; logIn needs them to store the user.
        AppPreferences.initialize(RuntimeEnvironment.getApplication());
        if (phone != null) {
            user = logIn(phone, password);
        }
    }

    @Override
    protected void after() {
        // Undoes before(), so the next test's rule starts from the same console, handler and
        // property.
        System.setOut(console);
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        System.clearProperty("calderix.server");
        ReplacementServer.stop(port);
    }

    private static void forget(Class<?> type, String singleton) throws Exception {
        // Nulls a private static field by reflection, so the singleton is built again for this
        // test's application.
        Field field = type.getDeclaredField(singleton);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The last code the server texted to this phone. */
    String smsCode(String phone) throws Exception {
        // The matcher is built once and reset on each poll with all the output so far. The inner
        // loop keeps the last match, so a code sent again wins over an earlier one.
        Matcher m = Pattern.compile("SMS to " + phone + ": code (\\d+)").matcher("");
        String code = null;
        // Polls at most 100 times with 20 ms sleeps, about two seconds, because the code may be
        // printed after the request returns.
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

    // ---- the server through the app's own services

    static <T> T api(Class<T> service) {
        // Calls go through the app's own HttpUtils, so they reach the same server and base URL as
        // the screens do.
        return HttpUtils.getInstance(RuntimeEnvironment.getApplication()).createApi(service);
    }

    /** What the server answers now. */
    static <T> T first(Observable<HttpResult<T>> call) {
        // HttpResultFunc maps the wrapped answer to its payload, and toBlocking().first() waits on
        // the calling thread for that first item.
        return call.map(new HttpResultFunc<T>()).toBlocking().first();
    }

    /** A seeded account signed in and stored as LoginActivity stores it. */
    static UserInfo logIn(String phone, String password) {
        UserInfo user = first(api(MemberService.class).loginByPhone(phone, password));
        // Saved the way LoginActivity saves it, so screens find the user in AppPreferences.
        AppPreferences.getInstance().saveUserInfo(user);
        return user;
    }

    /** An account signed in through a third party (no phone), stored as LoginActivity stores it. */
    static UserInfo logInBy(String type, String nickname, String openid) {
        UserInfo user = first(api(MemberService.class).loginByOther(type, nickname, "", openid));
        AppPreferences.getInstance().saveUserInfo(user);
        return user;
    }

    // ---- screens

    /** A plain screen for the app's launch calls (IntentLauncher) to start screens from. */
    static Activity host() {
        // A blank activity, created and resumed only to be the context that launch calls start
        // from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the app's launch call from a plain host screen and opens what it started. */
    static <T extends Activity> T open(Class<T> type, Launch launch) throws Exception {
        launch.from(host());
        return next(type);
    }

    /** The screen the app was asked to start next, checked to be of this type, and opened. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        // Every startActivity is recorded in order; this takes the oldest one not yet taken.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Builds and shows the activity an intent names, as the system does for a startActivity. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, and settle() then
        // lets its first server calls come back.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** The main screen on its Mine tab, with what it started by itself dropped. */
    static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mine_layout);
        // Intents the main screen started on its own are taken off the queue, so a later next()
        // sees only what the test triggers.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        return main;
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    static void returnResult(Activity child, Activity parent) {
        // The child's starting intent is given as the request. receiveResult passes the code and
        // data to the parent's onActivityResult for it, and idling the looper then runs what that
        // posts.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses back on the child screen and, once it has finished, hands its result to the parent. */
    static void back(Activity child, Activity parent) throws Exception {
        child.onBackPressed();
        waitUntil(child.getClass().getSimpleName() + " finished", child::isFinishing);
        returnResult(child, parent);
    }

    /** The last intent started for a result with this action or for this class. */
    static Intent startedForResult(Activity by, String actionOrClass) {
        Intent found = null;
        ShadowActivity.IntentForResult next;
        // Every pending for-result start is taken off the queue and the last match is kept, so
        // older requests do not linger for a later call.
        while ((next = shadowOf(by).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            // Matches on either the action or the component's class name; implicit intents have no
            // component, hence the null check.
            if (actionOrClass.equals(intent.getAction())
                    || intent.getComponent() != null && actionOrClass.equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        assertNotNull("nothing started for " + actionOrClass, found);
        return found;
    }

    // ---- views

    /** A small plain JPEG picture written at the path, as a gallery or camera holds one. */
    static File picture(String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A blank 64 by 48 bitmap compressed at quality 90 gives a JPEG that can be decoded
            // again.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new File(path);
    }

    static void click(Activity screen, int id) throws Exception {
        View view = screen.findViewById(id);
        // A missing id fails with its resource name instead of a null pointer.
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    /** A click on a shown view; the answers it asks for then come back (and ButterKnife's one-click-per-frame is let go). */
    static void click(View view) throws Exception {
        // Hidden views are refused, since a finger could not reach them.
        assertTrue("clicked a view that is not shown", view.isShown());
        view.performClick();
        settle();
    }

    /** Waits until the view is on screen (pages and popups settle) and taps the middle of it. */
    static void tap(final View view) throws Exception {
        final Rect r = new Rect();
        final Rect before = new Rect();
        // A view counts as settled when it is fully visible and in the same place for two frames
        // running. before keeps the previous frame's rectangle, so moving pages and popups are
        // waited out.
        waitUntil(view + " on screen and settled", () -> {
            boolean settled = view.isShown() && view.getGlobalVisibleRect(r)
                    && r.width() == view.getWidth() && r.height() == view.getHeight() && r.equals(before);
            before.set(r);
            return settled;
        });
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one down time and land on the centre of the visible rectangle in
            // window coordinates. They are dispatched from the root, so the view's own touch
            // handling runs as it would for a finger.
            MotionEvent event = MotionEvent.obtain(down, down + 50, action, r.exactCenterX(), r.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        frame();
    }

    /**
     * Sets the text directly, with no key events; text watchers on the field still see the change.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into the comment dialog the screen shows and taps its send button. */
    static void sendComment(FragmentActivity screen, String comment) throws Exception {
        // Idling first lets the dialog fragment be added, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("comment");
        assertTrue("no comment dialog", dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment_desc)).setText(comment);
        dialog.getDialog().findViewById(R.id.tv_comment_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this adapter position of the list, laid out as on a 1080 px wide phone. */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // The list is measured 1080 px wide and at most 2400 px tall, then laid out, so rows a
        // short screen would not create exist for findViewHolderForAdapterPosition.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " of " + rv.getChildCount(), holder);
        return holder.itemView;
    }

    /** The list row (the RecyclerView's child) that holds this view. */
    static View rowOf(View view) {
        // Climbs parents until reaching the view whose parent is a RecyclerView; the view must
        // therefore sit inside a list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown view under root whose text holds this text, or null. */
    static TextView findText(View root, String text) {
        // Searches depth first and returns the first match in child order. It matches a substring,
        // unlike onScreen, which needs the exact text.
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

    /** The text view on screen showing exactly this text, on the activity's popups and dialogs first; null if none. */
    static TextView onScreen(Activity activity, String text) {
        return (TextView) findView(activity, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The view on screen with this id, on the activity's popups and dialogs first. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(Activity activity, int id) {
        View view = findView(activity, v -> v.getId() == id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id) + " on screen", view);
        return (T) view;
    }

    /** Waits until a shown view carries exactly this text, and returns it. */
    static TextView waitForText(final Activity activity, final String text) throws Exception {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> onScreen(activity, text) != null);
        return onScreen(activity, text);
    }

    /** Waits until a view with this id is on screen, and returns it. */
    static <T extends View> T waitFor(final Activity activity, final int id) throws Exception {
        waitUntil(activity.getResources().getResourceEntryName(id) + " on screen", () -> findView(activity, v -> v.getId() == id) != null);
        return find(activity, id);
    }

    static void waitForToast(final String text) throws Exception {
        waitUntil("toast \"" + text + "\" (shown: " + TOASTS + ")", () -> TOASTS.contains(text));
    }

    private static View findView(Activity activity, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        for (View window : windows(activity)) {
            collect(window, test, found);
        }
        // Returns the last match. windows lists the decor view before popups and dialogs, so a
        // view on a popup wins over one underneath it.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void collect(View view, Predicate<View> test, List<View> found) {
        // A hidden view and everything below it are skipped.
        if (!view.isShown()) {
            return;
        }
        // A match counts only if some part of it is visible on screen, so views scrolled away are
        // left out.
        if (test.test(view) && view.getGlobalVisibleRect(new Rect())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    /** The activity's decor view, then the popups and dialogs opened over it. */
    static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // Other roots are kept only when shown and made from a context that unwraps to this
            // activity, so other activities' windows are left out.
            if (root != null && root != windows.get(0) && root.isShown() && activityOf(root.getContext()) == activity) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity, or null when there is none.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    // ---- time

    /** Lets answers from the server come back to the main thread (about a third of a second). */
    static void settle() throws Exception {
        // Real sleeps give network threads time to answer, while nine frames move the looper by 20
        // ms each, 180 ms of looper time in all.
        for (int i = 0; i < 8; i++) {
            frame();
            Thread.sleep(40);
        }
        frame();
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil("the condition", condition);
    }

    /** Runs the main looper, a frame at a time, until the condition holds (at most 10 s). */
    static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Each try runs one 20 ms frame and sleeps 20 ms of real time; 500 tries make the 10 s
        // bound.
        for (int waited = 0; waited < 10000; waited += 20) {
            frame();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * One frame: 20 ms of the main looper's time, each changed window drawn as the screen does (scrolls
     * and flings move only while drawn), the toast shown noted, and what crashed on the main thread rethrown.
     */
    private static void frame() {
        // idleFor moves the paused main looper's clock forward by 20 ms and runs whatever falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // Only dirty windows that have a size are drawn. Drawing calls computeScroll, which is
            // what moves scrollers and flings on.
            if (root != null && root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                if (drawn == null || drawn.getWidth() < root.getWidth() || drawn.getHeight() < root.getHeight()) {
                    drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(drawn));
            }
        }
        // A higher count means at least one new toast. Only the latest text is recorded, so two
        // toasts in one frame keep just the second.
        int shown = ShadowToast.shownToastCount();
        if (shown > toastsShown) {
            toastsShown = shown;
            TOASTS.add(ShadowToast.getTextOfLatestToast());
        }
        // getAndSet clears the crash as it reads it, so the crash fails the test once.
        Throwable e = CRASH.getAndSet(null);
        if (e != null) {
            throw new AssertionError("the app crashed", e);
        }
    }
}
