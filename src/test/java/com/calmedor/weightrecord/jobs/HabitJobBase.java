package com.calmedor.weightrecord.jobs;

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
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import com.calmedor.weightrecord.util.SpUtils;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The habit and report tests' start: consent given as WelcomeActivity keeps it, then a phone login on LoginActivity. */
public abstract class HabitJobBase extends AppTestBase {
    /** A phone of the habit tests' own: the server lives on across test classes. */
    static final String PHONE = "13900139072";

    /** Agrees to the privacy terms and logs in with the code the server sent; returns the user id. */
    int login() throws Exception {
        RuntimeEnvironment.getApplication();
        SpUtils.putBoolean("PRIVACY_AGREE", true);
        MainApplication.getCurApplication().initSdk();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone_num)).setText(PHONE);
        login.findViewById(R.id.tv_login_phone_code).performClick();
        waitFor(() -> server.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.edt_phone_code)).setText(server.smsCode(PHONE));
        login.findViewById(R.id.fl_login_service_check).performClick();
        login.findViewById(R.id.login).performClick();
        waitFor(() -> UserAccountManager.getInstance().isLogin());
        idle(20);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return UserAccountManager.getInstance().getUserId();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        idle(10);
        return c.get();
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

    /** Runs the main looper while the app's background work answers, until the condition holds (or about 10 s). */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) idle(1);
    }

    static void idle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
