package com.calmedor.weightrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README, "Start"): on AppTestBase's host, the manifest's launcher activity, driven from the
 * console: {@code click <text or id>}, {@code type <id> <text>}, {@code back}, {@code wait}, {@code quit}. Each screen it reaches is printed with its visible texts and buttons.
 */
public class AppRun extends AppTestBase {
    final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    public static void main(String[] args) {
        JUnitCore.main(AppRun.class.getName());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an Android id (Robolectric's is unset); the app reads it as the device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17c0de5a17c0de");
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !screens.isEmpty() && (line = in.readLine()) != null; ) {
            String[] w = line.trim().split(" ", 3);
            if (w[0].equals("quit")) break;
            Activity top = screens.peek().get();
            View root = root(top);
            if (w[0].equals("click") && w.length > 1) {
                View v = find(root, line.trim().substring(6));
                System.out.println(v == null ? "no such view" : v.performClick() ? "" : "(not clickable)");
            } else if (w[0].equals("type") && w.length > 2 && find(root, w[1]) instanceof EditText) {
                ((EditText) find(root, w[1])).setText(w[2]);
            } else if (w[0].equals("back")) {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) d.dismiss(); else top.onBackPressed();
            } else if (!w[0].equals("wait")) {
                System.out.println("commands: click <text or id> | type <id> <text> | back | wait | quit");
            }
            settle();
        }
    }

    /** Starts the activity an intent names, as Android does, and makes it the screen on top. */
    void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(type, intent).setup());
        settle();
    }

    /** Lets the main looper and the app's background work run for a while, follows started and finished activities, and prints the screen. */
    void settle() throws Exception {
        for (int i = 0; i < (screens.isEmpty() ? 100 : 30); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
                if (!screens.isEmpty()) screens.peek().restart().resume();
            }
        }
        if (screens.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        System.out.println("== " + screens.peek().get().getClass().getSimpleName());
        print(root(screens.peek().get()), "  ");
    }

    /** The window the user sees: a showing dialog over the activity, else the activity. */
    static View root(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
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
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return String.valueOf(v.getId());
        }
    }

    /** The shown view whose text or id name is the given one; a clickable parent stands for its text. */
    static View find(View v, String key) {
        if (!v.isShown()) return null;
        boolean match = key.equals("#" + name(v)) || key.equals(name(v))
                || v instanceof TextView && key.equals(((TextView) v).getText().toString().replace('\n', ' '));
        if (match) {
            View c = v;
            while (!c.isClickable() && !(c instanceof EditText) && c.getParent() instanceof View) c = (View) c.getParent();
            return c.isClickable() || c instanceof EditText ? c : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }
}
