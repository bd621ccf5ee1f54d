package com.calmedor.weightrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README, "Start"): on AppTestBase's host, the manifest's launcher activity, driven from the
 * console: {@code click <text, id or class> [n]}, {@code type <id> <text>}, {@code enter <id>},
 * {@code scroll [<id>] [up]}, {@code back}, {@code wait}, {@code quit}. Each screen it reaches is printed
 * with its visible texts and buttons, from the window on top (a popup or dialog over the activity) down
 * to the first that takes all touches.
 */
public class AppRun extends AppTestBase {
    final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** How each screen was started: its intent, and the request code when the one below waits for its result. */
    final Map<Activity, ShadowActivity.IntentForResult> started = new HashMap<>();

    public static void main(String[] args) {
        JUnitCore.main(AppRun.class.getName());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android id (Robolectric's is unset); the app reads it as the device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17c0de5a17c0de");
        open(new ShadowActivity.IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !screens.isEmpty() && (line = in.readLine()) != null; ) {
            String[] w = line.trim().split(" ", 3);
            if (w[0].equals("quit")) break;
            Activity top = screens.peek().get();
            List<View> windows = windows(top);
            if (w[0].equals("click") && w.length > 1) {
                View v = find(windows, line.trim().substring(6));
                System.out.println(v == null ? "no such view" : !v.isEnabled() ? "(not enabled)" : v.performClick() ? "" : "(not clickable)");
            } else if (w[0].equals("type") && w.length > 2 && find(windows, w[1]) instanceof EditText) {
                EditText e = (EditText) find(windows, w[1]);
                e.setText(w[2]);
                e.setSelection(e.length()); // the cursor after the typed text
            } else if (w[0].equals("enter") && w.length > 1 && find(windows, w[1]) instanceof EditText) {
                enter((EditText) find(windows, w[1]));
            } else if (w[0].equals("scroll")) {
                int dir = w[w.length - 1].equals("up") ? -1 : 1;
                View v = w.length > (dir < 0 ? 2 : 1) ? find(windows, w[1]) : null;
                List<View> views = w.length == (dir < 0 ? 2 : 1) ? windows : v == null ? List.of() : List.of(v);
                boolean done = views.stream().anyMatch(s -> scroll(s, dir));
                System.out.println(views.isEmpty() ? "no such view" : done ? "" : "(cannot scroll)");
            } else if (w[0].equals("back")) {
                back(top, windows);
            } else if (!w[0].equals("wait")) {
                System.out.println("commands: click <text, id or class> [n] | type <id> <text> | enter <id> | scroll [<id>] [up] | back | wait | quit");
            }
            settle();
        }
    }

    /** Starts the activity an intent names, as Android does, and makes it the screen on top. */
    void open(ShadowActivity.IntentForResult start) throws Exception {
        Class<? extends Activity> type = Class.forName(start.intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, start.intent).setup();
        started.put(screen.get(), start);
        screens.push(screen);
    }

    /**
     * Lets the main looper and the app's background work run for a while, follows started and finished
     * activities (a finished one's result goes to the one below when it was started for one), and prints the screen.
     */
    void settle() throws Exception {
        for (int i = 0; i < (screens.isEmpty() ? 100 : 30); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Deque<ShadowActivity.IntentForResult> next = new ArrayDeque<>();
            for (ShadowActivity.IntentForResult s; !screens.isEmpty()
                    && (s = shadowOf(screens.peek().get()).getNextStartedActivityForResult()) != null; ) {
                next.push(s); // the last started comes first
            }
            for (ShadowActivity.IntentForResult s : next) {
                if (s.intent.getComponent() != null) {
                    open(s);
                    i = 0;
                }
            }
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
        if (screens.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        System.out.println("== " + screens.peek().get().getClass().getSimpleName());
        for (View window : windows(screens.peek().get())) print(window, "  ");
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

    /** The back key, to the window that has the focus: the activity's, a dialog (dismissed) or a popup. */
    static void back(Activity top, List<View> windows) {
        View w = windows.get(windows.size() - 1);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == w) {
                d.dismiss();
                return;
            }
        }
        if (w == top.getWindow().getDecorView()) {
            top.onBackPressed();
        } else {
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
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

    static void print(View v, String indent) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 && v.getResources() != null ? "#" + name(v) : "";
        if (v instanceof EditText) {
            System.out.println(indent + "<" + id + " " + ((EditText) v).getText() + " | " + ((EditText) v).getHint() + ">");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String text = ((TextView) v).getText().toString().replace('\n', ' ');
            System.out.println(indent + (v.isClickable() ? "[" + text + "]" : text));
        } else if (v.isClickable() && !id.isEmpty()) {
            System.out.println(indent + "[" + id + "]");
        } else if (v.isClickable() && !named(v)) {
            System.out.println(indent + "[" + v.getClass().getSimpleName() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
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
                || v instanceof TextView && key.equals(((TextView) v).getText().toString().replace('\n', ' '))
                || v.isClickable() && v.getId() <= 0 && key.equals(v.getClass().getSimpleName()) && !named(v);
        if (match) {
            View c = v;
            while (!c.isClickable() && !(c instanceof EditText) && c.getParent() instanceof View) c = (View) c.getParent();
            View f = c.isClickable() || c instanceof EditText ? c : v;
            if (!found.contains(f)) found.add(f);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, found);
        }
    }
}
