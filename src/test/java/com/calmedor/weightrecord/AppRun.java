package com.calmedor.weightrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (README, "Start"): on AppTestBase's host, the manifest's launcher activity, driven from the
 * console: {@code click <text, id or class> [n]}, {@code tap} and {@code press} (a touch, a long press, on the
 * view's centre or a point of it), {@code turn <view> [n] <+steps, -steps or value>}, {@code type <id> [text]},
 * {@code enter <id>}, {@code scroll [<id>] [up]}, {@code choose <file>}, {@code widget <provider> [view id]},
 * {@code back [n]}, {@code home}, {@code relaunch}, {@code wait}, {@code quit}. Each screen it reaches is printed with its
 * visible texts, buttons and wheels, from the window on top (a popup or dialog over the activity) down to
 * the first that takes all touches, after the toasts shown on the way. The system's asks are answered as
 * by a user who allows: a runtime permission is granted, a picker or the camera app waits for {@code choose}.
 * As on a device, an intent that no installed activity answers fails where it is started, and a service that
 * the app starts runs.
 */
@Config(shadows = AppRun.Launcher.class)
public class AppRun extends AppTestBase {
    final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** How each screen was started: its intent, and the request code when the one below waits for its result. */
    final Map<Activity, ShadowActivity.IntentForResult> started = new HashMap<>();
    /** A system picker or camera app that the screen on top waits on, until {@code choose} or {@code back}. */
    ShadowActivity.IntentForResult asked;
    /** The widgets placed on the home screen, by provider; whether the app is in the background; toasts printed. */
    final Map<String, View> widgets = new HashMap<>();
    boolean away;
    int toasts;
    /** The package of the device's own apps, which the console stands for (it asks the user to choose, or lets the intent go). */
    static final String DEVICE = "android.device";
    /** The windows printed above the one being printed: a control under one that takes touches is covered. */
    static List<View> above = List.of();
    /** The services that the app started, running. */
    final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    int starts;

    public static void main(String[] args) throws Exception {
        List<String> jvm = ManagementFactory.getRuntimeMXBean().getInputArguments();
        if (!String.join(" ", jvm).contains("java.base/java.io=")) { // a start without README's --add-opens runs again with it
            List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "--add-opens", "java.base/java.io=ALL-UNNAMED"));
            cmd.addAll(jvm);
            cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), AppRun.class.getName()));
            System.exit(new ProcessBuilder(cmd).inheritIO().start().waitFor());
        }
        JUnitCore.main(AppRun.class.getName());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android id (Robolectric's is unset); the app reads it as the device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17c0de5a17c0de");
        shadowOf(app).checkActivities(true); // an intent that no activity answers fails at startActivity, as on a device
        device();
        relaunch();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; settle()) {
            String[] w = line.trim().split(" ", 3);
            String rest = w.length > 1 ? line.trim().substring(w[0].length() + 1) : "";
            if (w[0].equals("quit")) break;
            if (w[0].equals("relaunch")) {
                relaunch();
                continue;
            }
            if (w[0].equals("widget") && w.length > 1) {
                widget(w[1], w.length > 2 ? w[2] : null);
                continue;
            }
            if (away || screens.isEmpty()) continue;
            Activity top = screens.peek().get();
            List<View> windows = windows(top);
            String at = w[0].matches("tap|press") && rest.matches(".+ [0-9.]+,[0-9.]+") ? rest.substring(rest.lastIndexOf(' ') + 1) : null; // a point of the view
            View v = !w[0].matches("click|tap|press|turn") ? null
                    : find(windows, w[0].equals("turn") || at != null ? rest.substring(0, Math.max(0, rest.lastIndexOf(' '))) : rest);
            if (w[0].equals("click") && w.length > 1) {
                System.out.println(v == null ? "no such view" : !v.isEnabled() ? "(not enabled)" : click(v) ? "" : "(not clickable)");
            } else if ((w[0].equals("tap") || w[0].equals("press")) && w.length > 1) {
                System.out.println(v == null ? "no such view" : press(v, w[0].equals("tap") ? 50 : 1000, at));
            } else if (w[0].equals("turn") && w.length > 2) {
                System.out.println(v == null || value(v) == null ? "no such wheel" : turn(v, rest.substring(rest.lastIndexOf(' ') + 1)));
            } else if (w[0].equals("choose") && w.length > 1 && asked != null) {
                choose(top, new File(rest));
            } else if (w[0].equals("home")) {
                away = true;
                screens.peek().pause().stop();
            } else if (w[0].equals("type") && w.length > 1 && find(windows, w[1]) instanceof EditText) {
                EditText e = (EditText) find(windows, w[1]);
                e.setText(w.length > 2 ? w[2] : "");
                e.setSelection(e.length()); // the cursor after the typed text
            } else if (w[0].equals("enter") && w.length > 1 && find(windows, w[1]) instanceof EditText) {
                enter((EditText) find(windows, w[1]));
            } else if (w[0].equals("scroll")) {
                int dir = w[w.length - 1].equals("up") ? -1 : 1;
                v = w.length > (dir < 0 ? 2 : 1) ? find(windows, w[1]) : null;
                List<View> views = w.length == (dir < 0 ? 2 : 1) ? windows : v == null ? List.of() : List.of(v);
                boolean done = views.stream().anyMatch(s -> scroll(s, dir));
                System.out.println(views.isEmpty() ? "no such view" : done ? "" : "(cannot scroll)");
            } else if (w[0].equals("back") && asked != null) {
                shadowOf(top).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
                asked = null;
            } else if (w[0].equals("back")) { // "back 2": pressed again within half a second
                for (int n = w.length > 1 && w[1].matches("[1-9]") ? Integer.parseInt(w[1]) : 1; n > 0 && !screens.isEmpty(); n--) {
                    back(screens.peek().get(), windows(screens.peek().get()));
                    if (n > 1) {
                        idle(500);
                        close();
                    }
                }
            } else if (!w[0].equals("wait")) {
                System.out.println("commands: click <text, id or class> [n] | tap <view> [n] [x,y] | press <view> [n] [x,y] | turn <view> [n] <+steps, -steps or value>"
                        + " | type <id> [text] | enter <id> | scroll [<id>] [up] | choose <file> | widget <provider> [view id] | back [n] | home | relaunch | wait | quit");
            }
        }
    }

    /**
     * Starts the activity an intent names, as Android does, and makes it the screen on top (the one below is
     * stopped). An activity that clears the top (CLEAR_TOP, singleTask) finishes the screens above its running
     * instance, and one that is single-top there (SINGLE_TOP, singleTop, singleTask) gets the intent in onNewIntent,
     * as does one brought to the front (REORDER_TO_FRONT). One that clears the task (NEW_TASK with CLEAR_TASK)
     * is new, and the screens it replaces end once it shows.
     */
    void open(ShadowActivity.IntentForResult start) throws Exception {
        away = false; // the app's screen comes to the front (a widget's tap while the app is in the background)
        Intent intent = start.intent;
        if (intent.getComponent() == null) { // an implicit one: the activity that the package manager finds for it
            ActivityInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
            intent = new Intent(intent).setComponent(new ComponentName(found.packageName, found.name));
        }
        ComponentName name = intent.getComponent();
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).launchMode, flags = intent.getFlags();
        boolean clear = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean single = (flags & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        List<ActivityController<? extends Activity>> cleared = new ArrayList<>((flags & task) == task ? screens : List.of());
        ActivityController<? extends Activity> running = screens.stream().filter(s -> !cleared.contains(s))
                .filter(s -> s.get().getComponentName().equals(name) && !s.get().isFinishing()).findFirst().orElse(null);
        if (running != null && !clear && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && running != screens.peek()) {
            ActivityController<? extends Activity> below = screens.peek().pause();
            screens.remove(running);
            screens.push(running.newIntent(intent).restart().resume());
            below.stop();
            return;
        }
        if (running != null && (clear || single && running == screens.peek())) {
            screens.stream().takeWhile(s -> s != running).forEach(s -> s.get().finish());
            close();
            if (single) {
                running.pause().newIntent(intent).resume();
                return;
            }
            running.get().finish();
            close();
        }
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.peek().pause();
        Class<? extends Activity> type = Class.forName(name.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        started.put(screen.get(), start);
        screens.push(screen);
        if (below != null) below.stop();
        for (ActivityController<? extends Activity> s : cleared) {
            s.get().finish();
            screens.remove(s);
            started.remove(s.get());
            s.destroy();
        }
    }

    /**
     * The launcher's icon: the app comes back to its screens when it is in the background (a hot start), else
     * it starts anew from its launcher activity with its data kept, its open screens closed first (a cold start).
     */
    void relaunch() throws Exception {
        if (away && !screens.isEmpty()) {
            screens.peek().restart().resume();
        } else {
            screens.forEach(s -> s.get().finish());
            close();
            Application app = RuntimeEnvironment.getApplication();
            open(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        }
        away = false;
    }

    /** Takes the finished screens off the top: each one's result goes to the one below when it was started for one, and that one comes back. */
    void close() {
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop().pause();
            ShadowActivity.IntentForResult start = started.remove(done.get());
            if (!screens.isEmpty()) {
                ActivityController<? extends Activity> below = screens.peek().restart();
                if (start.requestCode >= 0) {
                    ShadowActivity result = shadowOf(done.get());
                    shadowOf(below.get()).receiveResult(start.intent, result.getResultCode(), result.getResultIntent());
                }
                below.resume();
            }
            done.stop().destroy();
        }
    }

    /**
     * Lets the main looper and the app's background work run for a while, follows started and finished
     * activities (a finished one's result goes to the one below when it was started for one) and the system's
     * asks, prints each toast as it shows, and prints the screen.
     */
    void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < (screens.isEmpty() ? 100 : 30); i++) {
            idle(100);
            Thread.sleep(30);
            List<Toast> shown = shadowOf(app).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                Toast t = shown.get(toasts);
                System.out.println("toast: " + (t.getView() != null ? texts(t.getView()) : ReflectionHelpers.getField(shadowOf(t), "text")));
            }
            services();
            Deque<ShadowActivity.IntentForResult> next = new ArrayDeque<>();
            ShadowInstrumentation host = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            for (ShadowActivity.IntentForResult s; (s = ReflectionHelpers.callInstanceMethod(host, "getNextStartedActivityForResult")) != null; ) {
                next.push(s); // the last started comes first
            }
            for (ShadowActivity.IntentForResult s : next) {
                ResolveInfo found = s.intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(s.intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(s.intent.getAction())) { // the permission dialog: the user allows
                    allow(s);
                } else if (s.intent.getComponent() != null || found != null && !found.activityInfo.packageName.equals(DEVICE)) { // an app's screen
                    open(s);
                    i = 0;
                } else if (s.requestCode >= 0) {
                    asked = s;
                    System.out.println("(the system asks: " + s.intent.getAction() + "; choose <file>, or back)");
                } else if (Intent.ACTION_VIEW.equals(s.intent.getAction())) { // a page or a file, shown by the device's browser or viewer
                    System.out.println("(the device shows: " + s.intent.getData() + (s.intent.getType() != null ? " " + s.intent.getType() : "") + ")");
                }
            }
            close();
        }
        if (screens.isEmpty() || away) {
            System.out.println(away ? "== the app is in the background" : "== the app has closed");
            return;
        }
        System.out.println("== " + screens.peek().get().getClass().getSimpleName());
        List<View> windows = windows(screens.peek().get());
        for (int i = 0; i < windows.size(); i++) {
            above = windows.subList(0, i);
            print(windows.get(i), "  ");
        }
        above = List.of();
    }

    /**
     * The permission dialog's answer, as by a user who allows: the permissions are granted, and its result (the
     * names and their grants) goes to the screen that asked (the one waiting on a request, else the top one), which
     * hands it to onRequestPermissionsResult as on a device.
     */
    void allow(ShadowActivity.IntentForResult ask) {
        String[] names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        screens.stream().<Activity>map(ActivityController::get).filter(a -> ReflectionHelpers.<Boolean>getField(a, "mHasCurrentPermissionsRequest")).findFirst()
                .or(() -> screens.stream().<Activity>map(ActivityController::get).findFirst())
                .ifPresent(a -> shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length])));
        System.out.println("(allowed: " + String.join(", ", names) + ")");
    }

    /** Runs each service that the app started, as a device does: created once, then given each start. */
    void services() throws Exception {
        for (Intent run; (run = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            ComponentName name = run.getComponent();
            if (!services.containsKey(name)) services.put(name, Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), run).create());
            services.get(name).withIntent(run).startCommand(0, ++starts);
        }
    }

    /**
     * The activity's windows that the user sees, top first: its popups and dialogs (those whose token is
     * the activity's or that of one of its windows) down to the first that takes all touches, else its own.
     */
    static List<View> windows(Activity a) {
        View decor = a.getWindow().getDecorView();
        Set<IBinder> tokens = new HashSet<>();
        tokens.add(a.getActivityToken());
        tokens.add(decor.getWindowToken());
        List<View> over = new ArrayList<>();
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
            if (w != decor && p.token != null && tokens.contains(p.token)) {
                if (w.getWindowToken() != null) tokens.add(w.getWindowToken());
                if (w.isShown()) over.add(0, w);
            }
        }
        List<View> seen = new ArrayList<>();
        for (View w : over) {
            seen.add(w);
            if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return seen;
        }
        seen.add(decor);
        return seen;
    }

    /**
     * The back key, to the window that has the focus: the activity's, or a dialog or popup, which handles it
     * as its own (a dialog that is not cancelable, or whose key listener takes back, stays).
     */
    static void back(Activity top, List<View> windows) {
        View w = windows.get(windows.size() - 1);
        if (w == top.getWindow().getDecorView()) {
            top.onBackPressed();
        } else {
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * Runs the main looper for ms of the app's time. As on a device, time passes while tasks run: after a few
     * tasks due at once (a handler that posts itself again with no delay, as a scroller's steps) the clock moves
     * on a millisecond, where idleFor would hold it still and never return.
     */
    static void idle(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long frame = 0;
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            for (int i = 0; i < 10 && !main.isIdle(); i++) main.runOneTask();
            long now = SystemClock.uptimeMillis(), next = main.getNextScheduledTaskTime().toMillis();
            ShadowSystemClock.advanceBy(Duration.ofMillis(!main.isIdle() ? 1 : Math.min(next > now ? next : end, end) - now));
            if (SystemClock.uptimeMillis() >= frame) { // a frame drawn: the views' smooth scrolls go on, as drawing moves them (a pager's page, a scroll view's)
                frame = SystemClock.uptimeMillis() + 16;
                for (View w : WindowManagerGlobal.getInstance().getWindowViews()) scrollOn(w);
            }
        }
    }

    /** The step of each shown view's scroll at a frame (computeScroll), which the host, drawing nothing, never calls. */
    static void scrollOn(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scrollOn(((ViewGroup) v).getChildAt(i));
    }

    /** A click as a finger gives it: on a view that takes one (clickable), pressed while its click runs. */
    static boolean click(View v) {
        if (!v.isClickable() && !v.isLongClickable()) return false; // a finger's tap on it does nothing
        v.setPressed(true);
        boolean done = v.performClick() || v instanceof android.widget.Checkable; // a switch or box toggles itself
        v.setPressed(false);
        return done;
    }

    /**
     * A finger on the view's centre, or on the point "x,y" (dp from its top left corner), held for ms before it
     * is lifted (a tap, or a long press); a point off the part of the view that shows is not touched, and that
     * part is told.
     */
    static String press(View v, long ms, String at) {
        float d = v.getResources().getDisplayMetrics().density;
        String[] xy = at == null ? null : at.split(",");
        float dx = xy == null ? 0 : Float.parseFloat(xy[0]) * d - v.getWidth() / 2f, dy = xy == null ? 0 : Float.parseFloat(xy[1]) * d - v.getHeight() / 2f;
        String off = off(v, dx, dy);
        if (off != null) return off;
        long down = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, down, dx, dy);
        String over = over(v, down, dx, dy);
        if (over != null) return over;
        idle(ms);
        touch(v, MotionEvent.ACTION_UP, down, dx, dy);
        return "";
    }

    /** Why a finger can't touch v at (dx, dy) from its centre (no size, off the screen, off its shown part); else null. */
    static String off(View v, float dx, float dy) {
        float d = v.getResources().getDisplayMetrics().density;
        Rect shown = new Rect();
        if (v.getWidth() == 0 || v.getHeight() == 0) return "(the view has no size: " + v.getWidth() + "x" + v.getHeight() + ")";
        if (!v.getLocalVisibleRect(shown)) return "(the view is off the screen: scroll to it)";
        shown.offset(-v.getScrollX(), -v.getScrollY()); // from its content's coordinates (a centred line's own scroll) to its frame's
        if (shown.contains(Math.round(dx + v.getWidth() / 2f), Math.round(dy + v.getHeight() / 2f))) return null;
        return "(off the shown part of the view: " + Math.round(shown.left / d) + "," + Math.round(shown.top / d) + " to " + Math.round(shown.right / d) + "," + Math.round(shown.bottom / d) + " dp)";
    }

    /**
     * After a finger's down at (dx, dy) from v's centre: when the view that took it (the end of the window's touch
     * targets) is neither v, in v, nor a view that holds v, another view lies over v there. The touch is then
     * cancelled and that view told; else null.
     */
    static String over(View v, long down, float dx, float dy) {
        View took = v.getRootView();
        for (Object t; took instanceof ViewGroup && (t = ReflectionHelpers.getField(took, "mFirstTouchTarget")) != null; ) took = ReflectionHelpers.getField(t, "child");
        for (View p = took; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) return null; // v, or a view in it
        }
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == took) return null; // a view that holds v takes its touches
        }
        touch(v, MotionEvent.ACTION_CANCEL, down, dx, dy);
        return "(covered there by " + label(took) + ")";
    }

    /** A touch event at (dx, dy) from v's centre, given to v's window as the screen gives it. */
    static void touch(View v, int action, long down, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.getWidth() / 2f + dx, at[1] + v.getHeight() / 2f + dy, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Turns a wheel (up) or ruler (sideways) with a slow drag of the finger: by steps ("+n" to the later
     * items, "-n"), or until it shows the value or the value's first word (towards a number as the numbers
     * run, else forward, then back); the wheel settles where it is let go.
     */
    static String turn(View v, String to) {
        boolean steps = to.matches("[+-][0-9]+");
        int n = steps ? Math.abs(Integer.parseInt(to)) : 0;
        float d = 2 * v.getResources().getDisplayMetrics().density, at = 0;
        String now = value(v).replaceAll("^(-?[0-9.]*).*", "$1");
        int towards = to.matches("-?[0-9.]+") && !now.isEmpty() ? Double.compare(Double.parseDouble(to), Double.parseDouble(now)) : 0;
        for (int dir : steps ? new int[] {to.startsWith("-") ? -1 : 1} : towards != 0 ? new int[] {towards} : new int[] {1, -1}) {
            long down = SystemClock.uptimeMillis();
            at = 0;
            String off = off(v, 0, 0);
            if (off != null) return off;
            touch(v, MotionEvent.ACTION_DOWN, down, 0, 0);
            String over = over(v, down, 0, 0);
            if (over != null) return over;
            String last = value(v);
            for (int i = 0, moved = 0; i - moved < 300 && (steps ? n > 0 : !shows(last, to)); i++) {
                at -= dir * d;
                touch(v, MotionEvent.ACTION_MOVE, down, v instanceof WheelPicker ? 0 : at, v instanceof WheelPicker ? at : 0);
                idle(16);
                if (!value(v).equals(last)) {
                    last = value(v);
                    moved = i;
                    n--;
                }
            }
            idle(200); // held still, so no fling
            touch(v, MotionEvent.ACTION_MOVE, down, v instanceof WheelPicker ? 0 : at, v instanceof WheelPicker ? at : 0);
            touch(v, MotionEvent.ACTION_UP, down, v instanceof WheelPicker ? 0 : at, v instanceof WheelPicker ? at : 0);
            idle(1000);
            if (!steps && shows(value(v), to)) break;
        }
        return steps && n > 0 || !steps && !shows(value(v), to) ? "(stopped at " + value(v) + ")" : "";
    }

    /** Whether a wheel's or ruler's value is the one asked for: its first word, or its number (1990 for 1990年). */
    static boolean shows(String value, String to) {
        return (value + " ").startsWith(to + " ") || value.replaceAll("^(-?[0-9.]*).*", "$1").equals(to);
    }

    /** What a wheel or ruler shows: a wheel's item, a ruler's value; null for any other view. */
    static String value(View v) {
        if (v instanceof WheelPicker) {
            List<?> data = ((WheelPicker) v).getData();
            int i = ((WheelPicker) v).getCurrentItemPosition();
            return i < data.size() ? String.valueOf(data.get(i)) : "";
        }
        try {
            return v.getClass().getSimpleName().contains("Wheel") ? String.valueOf(v.getClass().getMethod("getValue").invoke(v)) : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The user's answer to the picker or camera app that the screen waits on: the file as the picked image, or
     * for the camera the file written to the place the app asked for.
     */
    void choose(Activity top, File file) throws Exception {
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = null;
        if (out != null) {
            try (OutputStream o = top.getContentResolver().openOutputStream(out)) {
                Files.copy(file.toPath(), o);
            }
        } else {
            data = new Intent().setData(Uri.fromFile(file));
            data.setClipData(ClipData.newRawUri(null, data.getData()));
        }
        shadowOf(top).receiveResult(asked.intent, Activity.RESULT_OK, data);
        asked = null;
    }

    /**
     * A widget of the app's provider (its class's simple name), placed on the home screen as a launcher does
     * the first time (the provider is enabled, then the widget is updated, in a host view of the home screen):
     * printed, or the view of the given id tapped (its click intent sent).
     */
    void widget(String provider, String id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!widgets.containsKey(provider)) {
            ActivityInfo info = app.getPackageManager().getReceiverInfo(new ComponentName(app, app.getPackageName() + ".ui.appwidget." + provider), 128);
            XmlResourceParser xml = info.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
            while (xml.next() != XmlResourceParser.START_TAG) { }
            int layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
            Class<? extends AppWidgetProvider> type = Class.forName(info.name).asSubclass(AppWidgetProvider.class);
            type.getDeclaredConstructor().newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, type));
            int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(type, layout);
            widgets.put(provider, shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId));
            FrameLayout host = new FrameLayout(app); // the launcher's host view, which RemoteViews.reapply takes as the parent
            host.addView(widgets.get(provider));
            app.getSystemService(WindowManager.class).addView(host, new WindowManager.LayoutParams()); // shown on the home screen
            for (int i = 0; i < 15; i++, Thread.sleep(30)) { // drawn once its data is read
                idle(100);
                services();
            }
        }
        View v = id == null ? null : find(List.of(widgets.get(provider)), id);
        if (id == null) print(widgets.get(provider), "  ");
        else System.out.println(v == null ? "no such view" : click(v) ? "" : "(not clickable)");
    }

    /**
     * Installs the device's own apps that the app's intents reach: the launcher's home, a browser, the settings,
     * the photo picker, the camera and the share sheet, and the permission dialog in the permission controller's
     * package, to which Android addresses a runtime permission request.
     */
    static void device() throws Exception {
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN), web = new IntentFilter(Intent.ACTION_VIEW), settings = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        IntentFilter picker = new IntentFilter(Intent.ACTION_GET_CONTENT), other = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        home.addCategory(Intent.CATEGORY_HOME);
        web.addDataScheme("http");
        web.addDataScheme("https");
        settings.addAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        settings.addDataScheme("package");
        for (String action : new String[] {Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_PICK_IMAGES}) picker.addAction(action);
        picker.addCategory(Intent.CATEGORY_OPENABLE);
        picker.addDataType("*/*");
        for (String action : new String[] {Intent.ACTION_CHOOSER, Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS}) other.addAction(action);
        IntentFilter ask = new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS); // addressed to the permission controller's own package
        IntentFilter file = IntentFilter.create(Intent.ACTION_VIEW, "*/*"); // a file's viewer (content: and file: with any type)
        for (IntentFilter f : new IntentFilter[] {home, web, settings, picker, other, ask, file}) f.addCategory(Intent.CATEGORY_DEFAULT);
        install(new ComponentName(DEVICE, DEVICE + ".System"), home, web, settings, picker, other, file);
        String controller = RuntimeEnvironment.getApplication().getPackageManager().getPermissionControllerPackageName();
        install(new ComponentName(controller, controller + ".GrantPermissions"), ask);
    }

    /** The launcher's widget host: a provider's update by its name reaches each of its widgets, as on a device. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, android.widget.RemoteViews views) {
            int[] ids = getAppWidgetIds(provider);
            if (Looper.myLooper() == Looper.getMainLooper()) updateAppWidget(ids, views);
            else new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(ids, views)); // drawn on the launcher's thread
        }
    }

    /** The texts in a view, as one line (a toast's own layout). */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(' ').append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString().trim();
    }

    /** The keyboard's action key on a field: its editor action (search, send, done, next...) as its keyboard shows it. */
    static void enter(EditText e) {
        e.requestFocus();
        EditorInfo info = new EditorInfo();
        e.onCreateInputConnection(info); // an action left unspecified becomes next or done here, as for the keyboard
        e.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    /**
     * Scrolls by a page (down, or right when it scrolls only sideways; dir -1 back) the list or scroll view
     * that holds v, or else the first one inside v, so that the items beyond are laid out.
     */
    static boolean scroll(View v, int dir) {
        View c = v;
        while (c != null && !scrolls(c, dir)) c = c.getParent() instanceof View ? (View) c.getParent() : null;
        if (c == null) c = inner(v, dir);
        if (c == null) return false;
        if (c instanceof AbsListView) {
            ((AbsListView) c).scrollListBy(dir * c.getHeight());
        } else if (c.canScrollVertically(dir)) {
            c.scrollBy(0, dir * c.getHeight());
        } else {
            c.scrollBy(dir * c.getWidth(), 0);
        }
        return true;
    }

    static boolean scrolls(View v, int dir) {
        return v instanceof ViewGroup && v.isShown() && (v.canScrollVertically(dir) || v.canScrollHorizontally(dir));
    }

    /** The first shown view inside v that can scroll that way. */
    static View inner(View v, int dir) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            View f = scrolls(c, dir) ? c : inner(c, dir);
            if (f != null) return f;
        }
        return null;
    }

    /** Prints the view's line, a control that a finger can't touch marked where it stands (see mark). */
    static void print(View v, String indent) {
        if (!v.isShown() || v.getAlpha() == 0f) return; // a view faded out can't be seen
        String id = v.getId() > 0 && v.getResources() != null ? "#" + name(v) : "", mark = mark(v), line = null;
        if (v instanceof EditText) {
            line = "<" + id + " " + ((EditText) v).getText() + " | " + ((EditText) v).getHint() + ">";
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String text = ((TextView) v).getText().toString().replace('\n', ' ').trim(); // as it can be typed
            line = v.isClickable() ? "[" + text + "]" : text;
        } else if (value(v) != null) {
            line = "{" + id + " " + value(v) + "}";
        } else if (v.isClickable() && !id.isEmpty()) {
            line = "[" + id + "]";
        } else if (touchable(v) && !named(v) || mark != null) {
            line = "[" + (id.isEmpty() || !named(v) && touchable(v) ? v.getClass().getSimpleName() : id) + "]";
        }
        if (line != null) System.out.println(indent + line + (mark != null ? " " + mark : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    /**
     * Why a finger can't touch a control (a view with a click, long-click or touch listener, a wheel or ruler, a
     * field) at its centre, where it stands: "(no size)"; "(off the screen)" where no scroll that holds it can
     * bring its centre in; "(covered by …)" where another view takes a touch there (see taker); else null.
     */
    static String mark(View v) {
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        boolean control = v instanceof EditText || value(v) != null || info != null && Stream.of("mOnClickListener", "mOnLongClickListener", "mOnTouchListener")
                .anyMatch(l -> ReflectionHelpers.getField(info, l) != null);
        if (!control) return null;
        if (v.getWidth() == 0 || v.getHeight() == 0) return "(no size)";
        float[] at = {v.getWidth() / 2f, v.getHeight() / 2f}; // the centre, in each holder's coordinates in turn
        boolean scrolled = false;
        View c = v;
        for (ViewParent p = v.getParent(); p instanceof View; c = (View) p, p = p.getParent()) {
            View g = (View) p;
            at[0] += c.getX() - g.getScrollX();
            at[1] += c.getY() - g.getScrollY();
            for (int axis = 0; axis < 2; axis++) {
                float size = axis == 0 ? g.getWidth() : g.getHeight(), need = at[axis] < 0 ? -at[axis] : at[axis] - size + 1;
                if (need <= 0) continue;
                if (!brings(g, axis, at[axis] < 0 ? -1 : 1, need)) return "(off the screen)";
                at[axis] = at[axis] < 0 ? 0 : size - 1;
                scrolled = true;
            }
        }
        int[] window = new int[2];
        c.getLocationOnScreen(window);
        DisplayMetrics screen = v.getResources().getDisplayMetrics();
        if (window[0] + at[0] < 0 || window[1] + at[1] < 0 || window[0] + at[0] >= screen.widthPixels || window[1] + at[1] >= screen.heightPixels) return "(off the screen)";
        if (scrolled) return null; // reached by a scroll: whatever lies there then is not known now
        for (View w : above) { // a popup over it that takes touches, where its window holds the point
            int[] o = new int[2];
            w.getLocationOnScreen(o);
            float x = window[0] + at[0] - o[0], y = window[1] + at[1] - o[1];
            if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                    || x < 0 || y < 0 || x >= w.getWidth() || y >= w.getHeight()) continue;
            View t = taker(w, x, y);
            return "(covered by " + label(t != null ? t : w) + ")";
        }
        View took = taker(c, at[0], at[1]);
        for (View p = took; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) return null; // v, or a view in it
        }
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == took) return null; // a view that holds v takes its touches
        }
        return took == null ? null : "(covered by " + label(took) + ")";
    }

    /** A view as a covering one is told: its id and its text, else its class. */
    static String label(View v) {
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ').trim() : "";
        return (v.getId() > 0 ? "#" + name(v) + " " : "") + (text.isEmpty() ? v.getClass().getSimpleName() : "[" + text + "]");
    }

    /** Whether g scrolls far enough that way (dir) on the axis (0 across, 1 down): a scroll view by its range; a list or pager lays out what it brings. */
    static boolean brings(View g, int axis, int dir, float need) {
        if (!(axis == 0 ? g.canScrollHorizontally(dir) : g.canScrollVertically(dir))) return false;
        if (!(g instanceof ScrollView || g instanceof HorizontalScrollView || g instanceof NestedScrollView)) return true;
        String a = axis == 0 ? "Horizontal" : "Vertical";
        int range = ReflectionHelpers.callInstanceMethod(g, "compute" + a + "ScrollRange"), extent = ReflectionHelpers.callInstanceMethod(g, "compute" + a + "ScrollExtent");
        int offset = ReflectionHelpers.callInstanceMethod(g, "compute" + a + "ScrollOffset");
        return (dir > 0 ? range - extent - offset : offset) >= need;
    }

    /**
     * The view that takes a finger's touch at (x, y) of v, as a group hands a touch on: to its children from the
     * top one (by Z and drawing order) whose shown bounds hold the point, down to the first that takes it; a view
     * takes it when it is clickable, has a touch listener, or reads touches itself (a field, a scroll, a list, a
     * bar, a view not of Android's own that handles onTouchEvent). Null when none does.
     */
    static View taker(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> sorted = ReflectionHelpers.callInstanceMethod(ViewGroup.class, g, "buildTouchDispatchChildList");
            List<View> order = sorted == null ? null : new ArrayList<>(sorted);
            if (sorted != null) sorted.clear(); // as the group does after a touch
            boolean custom = order == null && ReflectionHelpers.<Boolean>callInstanceMethod(ViewGroup.class, g, "isChildrenDrawingOrderEnabled");
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                int k = custom ? ReflectionHelpers.<Integer>callInstanceMethod(g, "getChildDrawingOrder",
                        ReflectionHelpers.ClassParameter.from(int.class, g.getChildCount()), ReflectionHelpers.ClassParameter.from(int.class, i)) : i;
                View c = order != null ? order.get(k) : g.getChildAt(k);
                if (c.getVisibility() != View.VISIBLE && c.getAnimation() == null) continue;
                float[] p = {x + g.getScrollX() - c.getLeft(), y + g.getScrollY() - c.getTop()};
                if (!c.getMatrix().isIdentity()) {
                    Matrix inverse = new Matrix();
                    c.getMatrix().invert(inverse);
                    inverse.mapPoints(p);
                }
                if (p[0] < 0 || p[1] < 0 || p[0] >= c.getWidth() || p[1] >= c.getHeight()) continue;
                View t = taker(c, p[0], p[1]);
                if (t != null) return t;
            }
        }
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        boolean reads;
        try {
            reads = !v.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName().startsWith("android.");
        } catch (NoSuchMethodException e) {
            reads = false;
        }
        return v.isClickable() || v.isLongClickable() || v.isContextClickable() || info != null && ReflectionHelpers.getField(info, "mOnTouchListener") != null || reads
                || v instanceof EditText || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof AbsSeekBar ? v : null;
    }

    /** Whether v or a view in it prints a line (a text, a field or a button's id) by which it can be clicked. */
    static boolean named(View v) {
        if (!v.isShown()) return false;
        if (v instanceof EditText || v instanceof TextView && ((TextView) v).getText().length() > 0 || v.isClickable() && v.getId() > 0) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (named(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Whether v takes a finger: it is clickable, or it is a view (not Android's) that reads touches itself, as a day cell or a bar. */
    static boolean touchable(View v) {
        try {
            return v.isClickable() || !(v instanceof ViewGroup)
                    && !v.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName().startsWith("android");
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    /**
     * The shown view whose text or id name is the given one, or the class name of a clickable one that has
     * neither (as printed), in the windows from the top; "key n" is the n-th of them. A clickable parent
     * stands for its text.
     */
    static View find(List<View> windows, String key) {
        List<View> found = new ArrayList<>();
        String[] kn = key.split(" ");
        int n = kn.length > 1 && kn[kn.length - 1].matches("[1-9][0-9]*") ? Integer.parseInt(kn[kn.length - 1]) : 0;
        if (n > 0) {
            for (View w : windows) find(w, key.substring(0, key.lastIndexOf(' ')), found);
            if (found.size() >= n) return found.get(n - 1);
            found.clear();
        }
        for (View w : windows) find(w, key, found);
        return found.isEmpty() ? null : found.get(0);
    }

    static void find(View v, String key, List<View> found) {
        if (!v.isShown()) return;
        boolean match = key.equals("#" + name(v)) || key.equals(name(v))
                || v instanceof TextView && !(v instanceof EditText) && key.equals(((TextView) v).getText().toString().replace('\n', ' ').trim()) // a field by its id: what is typed in it names no view
                || touchable(v) && key.equals(v.getClass().getSimpleName()) && !named(v);
        if (match) {
            View c = v;
            while (!touchable(c) && !(c instanceof EditText) && c.getParent() instanceof View) c = (View) c.getParent();
            View f = touchable(c) || c instanceof EditText ? c : v;
            if (!found.contains(f)) found.add(f);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, found);
        }
    }
}
