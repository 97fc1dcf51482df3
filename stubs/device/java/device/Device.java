// Stand-in for the device the app runs on: Robolectric hosts the app, and this class plays the
// phone around it. It creates none of the app's classes itself and opens no screen but through the
// app: the launcher activity named by the manifest's MAIN/LAUNCHER intent filter (read through the
// PackageManager), then every activity the app itself starts. It keeps the main looper running in
// step with real time (delayed messages, answers delivered on the main thread), and turns typed
// commands into what a user does on a phone: look at the screen, tap, type, swipe, press back, wait,
// take a picture of the window.
package device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

public class Device {

    /** A mistake in a typed command (no such view, bad argument); the app is not at fault. */
    public static class CommandException extends RuntimeException {
        CommandException(String message) {
            super(message);
        }
    }

    /** One activity on the back stack, driven through its controller. */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        Screen caller;
        int requestCode;
        boolean resumed;
        boolean stopped;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final Services services = new Services();
    private final Gallery gallery = new Gallery(app, events);
    private long clock = System.nanoTime();
    private Activity announced;
    private int toastsSeen;
    private Bitmap frame;
    private Canvas frameCanvas;
    private long lastFrame;

    /** Opens the manifest's launcher activity, as the phone's launcher does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        // Only the first MAIN/LAUNCHER match is opened; a phone's launcher would show an icon for
        // each one.
        ActivityInfo info = found.get(0).activityInfo;
        open(new Intent(main).setClassName(info.packageName, info.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        follow();
        // The app's clock starts once its first screen is up, not while the sandbox loads it.
        clock = System.nanoTime();
        return current();
    }

    /** The activity on top, or null once the app has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** Lets the main looper catch up with real time and follows the activities the app starts or finishes. */
    public void tick() {
        long elapsed = (System.nanoTime() - clock) / 1000000L;
        clock += elapsed * 1000000L;
        if (elapsed > 0) {
            // Time reaches the looper in whole-millisecond batches at each tick, not continuously
            // as on a phone; the leftover fraction stays in clock for the next tick.
            shadowMainLooper().idleFor(elapsed, TimeUnit.MILLISECONDS);
        } else {
            shadowMainLooper().idle();
        }
        services.follow(events);
        follow();
        draw();
    }

    /**
     * The display: draws every window of the current activity that has changed since its last
     * frame. Robolectric lays windows out but draws nothing, and scrolls, flings and other
     * animations only move while their views are drawn.
     */
    private void draw() {
        long now = System.nanoTime();
        // Frames are drawn only when tick runs and at least 16 ms apart, so nothing is drawn while
        // no command or wait is in progress.
        if (now - lastFrame < 16000000L) {
            return;
        }
        lastFrame = now;
        for (View root : windows()) {
            if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                    frame = Bitmap.createBitmap(Math.max(root.getWidth(), frame == null ? 0 : frame.getWidth()),
                            Math.max(root.getHeight(), frame == null ? 0 : frame.getHeight()), Bitmap.Config.ARGB_8888);
                    frameCanvas = new Canvas(frame);
                }
                root.draw(frameCanvas);
            }
        }
    }

    /** Lets ms milliseconds of real time pass with the main looper running. */
    public void waitFor(long ms) throws InterruptedException {
        long end = System.nanoTime() + ms * 1000000L;
        long left;
        while ((left = end - System.nanoTime()) > 0) {
            Thread.sleep(Math.max(1, Math.min(10, left / 1000000L)));
            tick();
        }
        tick();
    }

    /** Lets real time pass until the current windows are laid out (a user acts on what is drawn), at most a second. */
    private void awaitLayout() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            boolean pending = false;
            for (View root : windows()) {
                pending |= root.isLayoutRequested() || root.getWidth() == 0;
            }
            if (!pending) {
                return;
            }
            Thread.sleep(5);
            tick();
        }
    }

    /** What happened since the last call (activity changes, toasts), one line each. */
    public List<String> drainEvents() {
        List<String> out = new ArrayList<>(events);
        events.clear();
        return out;
    }

    /**
     * Runs one typed command and returns what it prints. A CommandException is a mistake in the
     * command; anything else thrown came from the app.
     */
    public String run(String line) throws Exception {
        String command = line.trim();
        String rest = "";
        int space = command.indexOf(' ');
        if (space > 0) {
            rest = command.substring(space + 1).trim();
            command = command.substring(0, space);
        }
        tick();
        awaitLayout();
        String out;
        switch (command) {
            case "screen":
                out = screen();
                break;
            case "tap":
                out = tap(rest);
                break;
            case "type": {
                int at = rest.indexOf(' ');
                out = type(at < 0 ? rest : rest.substring(0, at), at < 0 ? "" : rest.substring(at + 1));
                break;
            }
            case "swipe": {
                int at = rest.indexOf(' ');
                out = swipe(at < 0 ? rest : rest.substring(0, at), at < 0 ? "" : rest.substring(at + 1).trim());
                break;
            }
            case "back":
                out = back();
                break;
            case "wait":
                try {
                    waitFor(Long.parseLong(rest));
                } catch (NumberFormatException e) {
                    throw new CommandException("wait MS: MS is a number of milliseconds");
                }
                out = "waited " + rest + " ms";
                break;
            case "shot":
                out = shot(rest);
                break;
            default:
                throw new CommandException("commands: screen, tap ID, type ID TEXT, swipe left|right|up|down [ID], "
                        + "back, wait MS, shot FILE.png, quit (ID: an id name, or the text shown)");
        }
        tick();
        return out;
    }

    // ---- the commands

    /** The current activity and its visible views: id name, class, text. */
    public String screen() {
        Activity activity = current();
        if (activity == null) {
            return "no activity: the app has closed";
        }
        StringBuilder sb = new StringBuilder("activity " + activity.getClass().getName());
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) {
                sb.append("\nwindow ").append(windows.get(i).getClass().getSimpleName())
                        .append(" over the activity");
            }
            describe(windows.get(i), 1, sb);
        }
        return sb.toString();
    }

    public String tap(String key) {
        View view = find(key, false);
        Rect r = new Rect();
        if (view.getGlobalVisibleRect(r)) {
            float[] point = {r.exactCenterX(), r.exactCenterY()};
            touch(view.getRootView(), new float[][]{point, point});
        } else {
            // A view with no visible rectangle is clicked directly, which no finger on a real
            // phone could do.
            view.performClick();
        }
        return "tapped " + label(view);
    }

    public String type(String key, String text) {
        View view = find(key, true);
        EditText edit = (EditText) view;
        edit.requestFocus();
        // The whole text is set at once with setText rather than typed key by key through a
        // keyboard, so the app sees no key events or input-method editing.
        edit.setText(text);
        edit.setSelection(edit.getText().length());
        return "typed into " + label(view);
    }

    /** A finger drawn across the window (or across the view named) towards the side named. */
    public String swipe(String direction, String key) {
        View root;
        Rect r = new Rect();
        if (key.isEmpty()) {
            List<View> windows = windows();
            root = windows.get(windows.size() - 1);
            r.set(0, 0, root.getWidth(), root.getHeight());
        } else {
            View view = find(key, false);
            root = view.getRootView();
            view.getGlobalVisibleRect(r);
        }
        float cx = r.exactCenterX();
        float cy = r.exactCenterY();
        float dx = r.width() * 0.35f;
        float dy = r.height() * 0.35f;
        float[] from;
        float[] to;
        switch (direction) {
            case "left":
                from = new float[]{cx + dx, cy};
                to = new float[]{cx - dx, cy};
                break;
            case "right":
                from = new float[]{cx - dx, cy};
                to = new float[]{cx + dx, cy};
                break;
            case "up":
                from = new float[]{cx, cy + dy};
                to = new float[]{cx, cy - dy};
                break;
            case "down":
                from = new float[]{cx, cy - dy};
                to = new float[]{cx, cy + dy};
                break;
            default:
                throw new CommandException("swipe left|right|up|down [ID]");
        }
        float[][] path = new float[11][];
        for (int i = 0; i <= 10; i++) {
            path[i] = new float[]{from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10};
        }
        // The eleven events carry timestamps 16 ms apart but are all dispatched at once, so the
        // gesture takes no real time, unlike about 160 ms on a phone.
        touch(root, path);
        return "swiped " + direction;
    }

    /** The back key, sent to the topmost window of the current activity. */
    public String back() {
        if (current() == null) {
            throw new CommandException("no activity: the app has closed");
        }
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        // Both key events are sent straight to the window's root view at once, bypassing the
        // system's input path; the 50 ms gap exists only in the up event's timestamp.
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        return "back";
    }

    /** A picture of the window: the activity's decor view, and any dialog over it, drawn into a bitmap. */
    public String shot(String name) throws IOException {
        if (name.isEmpty()) {
            throw new CommandException("shot FILE.png");
        }
        if (current() == null) {
            throw new CommandException("no activity: the app has closed");
        }
        List<View> windows = windows();
        View decor = windows.get(0);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        int width = decor.getWidth() > 0 ? decor.getWidth() : metrics.widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : metrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            // Dimming is painted as one flat layer and each window is placed by gravity and offset
            // alone, a simplification of the phone's compositor, which also applies window
            // animations.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect place = new Rect();
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, width, height),
                    lp.x, lp.y, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "wrote " + file + " (" + width + "x" + height + ")";
    }

    // ---- activities

    /** Builds and drives the activity an intent names, on top of the current one. */
    private void open(Intent intent, int requestCode) {
        ActivityInfo info = resolve(intent);
        if (info == null || !app.getPackageName().equals(info.packageName)) {
            // On a phone, starting an intent that no activity handles throws
            // ActivityNotFoundException in the app; here the start already returned, so it is
            // answered by the gallery or reported as an event instead.
            if (current() != null && gallery.answer(current(), intent)) {
                return;
            }
            events.add("the app asked for " + (intent.getAction() != null ? intent.getAction() : intent.getComponent())
                    + (intent.getData() != null ? " " + intent.getData() : "") + ": no app for it on this device");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the manifest names " + info.name + ", which the app lacks", e);
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Screen screen = new Screen();
        // Every start pushes a new activity: launch modes and flags such as single-top or
        // clear-top, which a phone honours, are ignored here.
        screen.controller = Robolectric.buildActivity(type, intent);
        screen.activity = screen.controller.get();
        screen.intent = intent;
        screen.requestCode = requestCode;
        screen.caller = requestCode >= 0 ? below : null;
        stack.add(screen);
        screen.controller.setup();
        screen.resumed = true;
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private ActivityInfo resolve(Intent intent) {
        if (intent.getComponent() != null) {
            try {
                return app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
        return found == null ? null : found.activityInfo;
    }

    /** Takes a finished activity off the stack, hands its result back and resumes the one below. */
    private void close(Screen screen) {
        boolean wasTop = screen == stack.get(stack.size() - 1);
        stack.remove(screen);
        if (screen.resumed) {
            screen.controller.pause();
            screen.resumed = false;
        }
        if (screen.caller != null && stack.contains(screen.caller)) {
            ShadowActivity finished = shadowOf(screen.activity);
            shadowOf(screen.caller.activity).receiveResult(screen.intent, finished.getResultCode(),
                    finished.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            Screen top = stack.get(stack.size() - 1);
            if (top.stopped) {
                top.controller.restart();
                top.stopped = false;
            }
            top.controller.resume();
            top.resumed = true;
        }
        if (!screen.stopped) {
            screen.controller.stop();
            screen.stopped = true;
        }
        screen.controller.destroy();
    }

    /** Follows what the app did: activities it started, activities it finished. */
    private void follow() {
        ShadowApplication shadowApp = shadowOf(app);
        // The bound of 100 rounds stops an app that keeps starting or finishing activities from
        // hanging the session; a phone has no such limit.
        for (int round = 0; round < 100; round++) {
            boolean changed = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = shadowApp.getNextStartedActivityForResult()) != null) {
                shadowApp.getNextStartedActivity();
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult start : started) {
                open(start.intent, start.requestCode);
                changed = true;
            }
            for (Screen screen : new ArrayList<>(stack)) {
                if (screen.activity.isFinishing() && stack.contains(screen)) {
                    close(screen);
                    changed = true;
                }
            }
            if (!changed) {
                break;
            }
            shadowMainLooper().idle();
        }
        Activity top = current();
        if (top != announced) {
            events.add(top == null ? "the app has closed" : "now showing " + top.getClass().getName());
            announced = top;
        }
        List<android.widget.Toast> toasts = shadowApp.getShownToasts();
        if (toasts.size() > toastsSeen) {
            toastsSeen = toasts.size();
            // Only the text of the latest toast is reported, even when several were shown since
            // the previous check; a phone would show each in turn.
            events.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- windows and views

    /** The current activity's windows, bottom first: its decor view, then dialogs and popups over it. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        Activity activity = current();
        if (activity == null) {
            return windows;
        }
        View decor = activity.getWindow().getDecorView();
        windows.add(decor);
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // Windows whose context is not the current activity, such as those of another activity
            // or the application, are left out of screen, tap, swipe and shot.
            if (root != null && root != decor && root.getVisibility() == View.VISIBLE
                    && activityOf(root.getContext()) == activity) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void describe(View view, int depth, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int childDepth = depth;
        String id = idName(view);
        String text = textOf(view);
        if (onScreen(view) && (id != null || text != null)) {
            sb.append('\n');
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(id == null ? "-" : id).append("  ").append(className(view));
            if (text != null) {
                sb.append("  \"").append(text.replace("\n", "\\n")).append('"');
            }
            if (view instanceof EditText && ((EditText) view).getText().length() == 0
                    && ((EditText) view).getHint() != null) {
                sb.append("  hint \"").append(((EditText) view).getHint()).append('"');
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                sb.append("  checked");
            }
            childDepth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), childDepth, sb);
            }
        }
    }

    /** The view on screen named by key: its id name first, then the text it shows, then a hint or description. */
    private View find(String key, boolean editable) {
        if (key.isEmpty()) {
            throw new CommandException("name a view: its id name or the text it shows");
        }
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> views = new ArrayList<>();
            collect(windows.get(w), views);
            for (int pass = 0; pass < 3; pass++) {
                for (View view : views) {
                    if (editable && !(view instanceof EditText)) {
                        continue;
                    }
                    String candidate;
                    if (pass == 0) {
                        candidate = idName(view);
                        if (candidate != null && candidate.endsWith(":id/" + key)) {
                            return view;
                        }
                    } else if (pass == 1) {
                        candidate = textOf(view);
                    } else {
                        candidate = view instanceof TextView && ((TextView) view).getHint() != null
                                ? ((TextView) view).getHint().toString()
                                : view.getContentDescription() == null ? null : view.getContentDescription().toString();
                    }
                    if (key.equals(candidate)) {
                        return view;
                    }
                }
            }
        }
        throw new CommandException("no " + (editable ? "text field " : "view ") + "\"" + key + "\" on screen");
    }

    private static void collect(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (onScreen(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }

    /** The id's name: bare for the app's own ids, "package:id/name" for others, "#hex" for ids with no name. */
    private String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return null;
        }
        if ((id >>> 24) == 0) {
            return "#" + Integer.toHexString(id);
        }
        try {
            String name = view.getResources().getResourceName(id);
            String own = app.getPackageName() + ":id/";
            return name.startsWith(own) ? name.substring(own.length()) : name;
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private static String textOf(View view) {
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        } else if (view instanceof ImageView) {
            text = view.getContentDescription();
        }
        return text == null || text.length() == 0 ? null : text.toString();
    }

    private String label(View view) {
        String id = idName(view);
        String text = textOf(view);
        return (id == null ? "" : id + " ") + className(view) + (text == null ? "" : " \"" + text + "\"");
    }

    private static String className(View view) {
        String name = view.getClass().getSimpleName();
        return name.isEmpty() ? view.getClass().getName() : name;
    }

    /** A finger put down on the first point, moved along the others and lifted, 16 ms apart. */
    private void touch(View root, float[][] path) {
        long down = SystemClock.uptimeMillis();
        int last = path.length - 1;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 16L, action, path[i][0], path[i][1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
