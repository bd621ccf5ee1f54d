package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.fenvatia.library.dao.DatabaseHelper;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.InformationSettingActivity;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the settings and VIP job tests share: waiting for the app's background work, and logging in through the login screen. */
abstract class SettingsTestBase extends AppTestBase {

    /**
     * Robolectric makes a new application with a new data folder for each test but keeps the classes' statics:
     * ClickUtils' locks on tapped views (freed by runnables of a looper that was cleared), and the database
     * singletons (open on the last test's deleted file) are let go as a new process would, before the
     * application starts; then the user an earlier test logged in is signed out.
     */
    @Before
    public void freshProcess() throws Exception {
        Field locks = ClickUtils.class.getDeclaredField("clickViewArray");
        locks.setAccessible(true);
        ((SparseBooleanArray) locks.get(null)).clear();
        for (Class<?> single : new Class<?>[]{WeightDatabase.class, DatabaseHelper.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        RuntimeEnvironment.getApplication();
        if (UserAccountManager.getInstance().isLogin()) LoginManager.getInstance(RuntimeEnvironment.getApplication()).logoutAndClearData();
    }

    /** Idles the main looper while the app's network and database threads run, until the condition holds (or 30 s pass). */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Lets the main looper and the background work run for half a second (a tapped view is tappable again after 300 ms). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts the app as its user does: the welcome screen's privacy consent agreed (asked once: the key-value store outlives a test). */
    static void consent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree) != null
                || shadowOf(app).peekNextStartedActivity() != null);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree) != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        }
        settle();
    }

    /** Logs a new user in as the login screen does: the code the server sent, the terms ticked, the login button; returns the user id. */
    static int login(String phone) throws Exception {
        consent();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity a = c.get();
        ((EditText) a.findViewById(R.id.edt_phone_num)).setText(phone);
        a.findViewById(R.id.tv_login_phone_code).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) a.findViewById(R.id.edt_phone_code)).setText(server.smsCode(phone));
        a.findViewById(R.id.fl_login_service_check).performClick();
        a.findViewById(R.id.login).performClick();
        assertTrue(waitFor(() -> a.isFinishing() && UserAccountManager.getInstance().isLogin()));
        // then the login fetches the user's settings, saves them and opens the profile's first screen: a user goes on from there
        assertTrue(waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(InformationSettingActivity.class.getName())) return true;
            }
            return false;
        }));
        return UserAccountManager.getInstance().getUserId();
    }

    /** The row a list shows at a position, the list laid out on a phone-sized area first. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A screen of the app's own to start others from, as the app starts them from its pages. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the activity the app's last startActivity named, as Android would. */
    static <T extends Activity> T next(Class<T> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(type.getName()))) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i == null ? null : Robolectric.buildActivity(type, i).setup().get();
    }
}
