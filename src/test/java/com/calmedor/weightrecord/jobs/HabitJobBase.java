package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import com.calmedor.weightrecord.util.SpUtils;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The habit and report tests' start: consent given as WelcomeActivity keeps it, then a phone login on LoginActivity. */
public abstract class HabitJobBase extends AppTestBase {

    private static int logins;

    /** A tap guard the last test left locked (its release was posted on that test's looper) is let go. */
    @After
    public void releaseTapGuards() {
        ClickUtils.clearArrays();
    }

    /** Agrees to the privacy terms and logs in with the code the server sent; returns the user id. */
    int login() throws Exception {
        // A new user for each test: the server lives on across the tests of a class and across classes.
        return login(String.format("139%04d%04d", Math.floorMod(getClass().getName().hashCode(), 10000), ++logins));
    }

    /** The same with this phone; a second time, it is the login of a next start, which brings the account's habits again. */
    int login(String phone) throws Exception {
        RuntimeEnvironment.getApplication();
        SpUtils.putBoolean("PRIVACY_AGREE", true);
        MainApplication.getCurApplication().initSdk();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_num)).setText(phone);
        login.findViewById(R.id.tv_login_phone_code).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.edt_phone_code)).setText(server.smsCode(phone));
        login.findViewById(R.id.fl_login_service_check).performClick();
        login.findViewById(R.id.login).performClick();
        waitFor(() -> UserAccountManager.getInstance().getUserId() == CommunityBaseTest.userOf(phone)); // not an earlier test's user, kept in memory
        assertTrue(UserAccountManager.getInstance().isLogin());
        idle(20);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return UserAccountManager.getInstance().getUserId();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        idle(10);
        return c.get();
    }

    /** The intent of the next screen of that type that the app started (screens started before it are passed over). */
    static Intent started(Class<? extends Activity> type) {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(type.getName())));
        return i;
    }

    /** The view that shows the given text, as the user finds a button without an id. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a view shows, in order. */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder all = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    /** Runs the main looper while the app's background work answers, until the condition holds (or 30 s pass). */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) idle(1);
    }

    static void idle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
