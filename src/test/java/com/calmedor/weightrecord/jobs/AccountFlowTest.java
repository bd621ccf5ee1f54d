package com.calmedor.weightrecord.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.calmedor.weightrecord.AppTestBase;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs' way through the app, as its user goes: the launcher intent, screens started as
 * the app starts them, taps on shown views and typed text; the server's SMS code read from it.
 */
public abstract class AccountFlowTest extends AppTestBase {
    protected final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /**
     * Each test is a new start of the app, as a new process: the singletons that a former test's
     * application filled (the key-value store, the session, the login and screen managers, the screen stack) begin empty.
     */
    @org.junit.Before
    public void newProcess() throws Exception {
        String[][] statics = {{"com.tencent.mmkv.MMKV", "defaultStore"},
                {"com.calmedor.weightrecord.login.LoginManager", "instance"},
                {"com.calmedor.weightrecord.login.VerifyManager", "instance"}};
        for (String[] s : statics) {
            java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        Object session = com.calmedor.weightrecord.login.UserAccountManager.getInstance();
        java.lang.reflect.Constructor<?> make = session.getClass().getDeclaredConstructor();
        make.setAccessible(true);
        Object fresh = make.newInstance();
        for (java.lang.reflect.Field f : session.getClass().getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            f.set(session, f.get(fresh));
        }
        com.calmedor.weightrecord.ui.base.UiManager screens = com.calmedor.weightrecord.ui.base.UiManager.getInstance();
        for (Activity a; (a = screens.getTopActivity()) != null; ) screens.removeActivity(a); // a former test's screens, never closed
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity an intent names and makes it the screen on top. */
    protected Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(type, intent).setup());
        return top();
    }

    protected Activity launch() throws Exception {
        // a device has its Android id; Robolectric's starts without one
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    protected Activity top() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    /** Runs the main looper and background work until the condition holds (or 30 s pass), following activities as they start and finish. */
    protected boolean until(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            step();
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    protected void settle() throws Exception {
        for (int i = 0; i < 10; i++) step();
    }

    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) open(next);
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            if (!screens.isEmpty()) screens.peek().restart().resume();
        }
    }

    protected boolean onScreen(Class<? extends Activity> type) {
        return type.isInstance(top());
    }

    /** The window the user sees: a showing dialog over the activity, else the activity. */
    protected View window() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    protected View view(String textOrId) {
        return find(window(), textOrId);
    }

    /** The shown view whose text or id name is the given one; a clickable parent stands for its text. */
    static View find(View v, String key) {
        return find(v, key, true);
    }

    /** The same; with climb false the matched view itself. */
    static View find(View v, String key, boolean climb) {
        if (!v.isShown()) return null;
        String name = "";
        try {
            if (v.getId() > 0) name = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            name = "";
        }
        if (key.equals(name) || v instanceof TextView && key.equals(((TextView) v).getText().toString())) {
            View c = v;
            while (climb && !c.isClickable() && !(c instanceof EditText) && c.getParent() instanceof View) c = (View) c.getParent();
            return c.isClickable() || c instanceof EditText ? c : v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), key, climb);
            if (f != null) return f;
        }
        return null;
    }

    protected void click(String textOrId) throws Exception {
        View v = view(textOrId);
        if (v == null) throw new AssertionError("no shown view " + textOrId + " on " + top());
        if (v.isEnabled()) v.performClick();
        settle();
    }

    protected void type(String id, String text) throws Exception {
        ((EditText) view(id)).setText(text);
        settle();
    }

    protected String text(String id) {
        return ((TextView) find(window(), id, false)).getText().toString();
    }

    /** Consent on the first start, then the phone login screen: a code sent, the privacy box ticked, logged in. */
    protected void loginByPhone(String phone) throws Exception {
        launch();
        click("同意");
        until(() -> top() instanceof com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity);
        signIn(phone);
    }

    /** On the login screen: the phone, the code the server sent, the privacy box ticked, 登录. */
    protected void signIn(String phone) throws Exception {
        type("edt_phone_num", phone);
        click("tv_login_phone_code");
        until(() -> server.smsCode(phone) != null);
        type("edt_phone_code", server.smsCode(phone));
        click("fl_login_service_check");
        click("登录");
        until(() -> !(top() instanceof com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity));
    }

    /** After login, the profile steps as a user fills them: 女, 1990, 160 cm; 120 斤 now, the proposed target, light activity; the blue theme. */
    protected void completeProfile() throws Exception {
        completeProfile(null);
    }

    /** The same, with the given social name typed on the first screen. */
    protected void completeProfile(String socialName) throws Exception {
        completeProfile(socialName, "key_one;key_two;key_zero");
    }

    /** The same, with the weight now typed on the given keys (120 斤: key_one;key_two;key_zero). */
    protected void completeProfile(String socialName, String weightKeys) throws Exception {
        until(() -> onScreen(com.calmedor.weightrecord.login.loginbyphone.ui.InformationSettingActivity.class));
        if (socialName != null) type("edt_nick_name", socialName);
        for (String step : ("tv_next;sex_ll;btn_sure_tv;year_ll;sure_tv;height_ll;sure_tv;next_btn;init_weight_value_tv;" + weightKeys
                + ";tv_confirm;target_weight_value_tv;ll_add;activity_model_value_tv;sure_tv;next_btn;iv_blue;tv_finish").split(";")) {
            click(step);
        }
        until(() -> onScreen(com.calmedor.weightrecord.ui.main.NewMainActivity.class));
    }

    /** The app closed and started again from its icon, as a new process on the same stored data. */
    protected void restart() throws Exception {
        while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
        newProcess();
        launch();
        settle();
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
