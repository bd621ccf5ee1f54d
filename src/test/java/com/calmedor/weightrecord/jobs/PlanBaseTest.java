package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.Observer;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginResult;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginViewModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.repository.Repository;
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.model.AccountModel;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.VipUtils;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the plan, recipe and fasting job tests share: consent and a phone login as the app does them, screens started from intents, waiting on the server. */
public abstract class PlanBaseTest extends AppTestBase {
    static int phones = 0;

    /** Agrees to the privacy terms as WelcomeActivity does, then logs a new phone number in through LoginViewModel and LoginManager, as LoginActivity does. */
    protected Application login() {
        Application app = RuntimeEnvironment.getApplication();
        // the app keeps the last test's user in its singletons: it signs out first, as a user switching accounts does
        if (UserAccountManager.getInstance().getCurrentUser() != null) LoginManager.getInstance(app).logoutAndClearData();
        SpUtils.putBoolean("PRIVACY_AGREE", true);
        MainApplication.getCurApplication().initSdk();
        String phone = "1380000" + String.format("%04d", (int) (System.nanoTime() % 10000));
        LoginViewModel vm = new LoginViewModel(Repository.INSTANCE);
        vm.sendCode(phone, "2", null);
        waitFor(() -> server.smsCode(phone) != null);
        AtomicReference<LoginResult> result = new AtomicReference<>();
        Observer<LoginResult> o = result::set;
        vm.getLoginResult().observeForever(o);
        vm.login(server.smsCode(phone), phone, null, 2, null, null, 2);
        waitFor(() -> result.get() != null);
        LoginManager.getInstance(app).onLoginSuccess(result.get().getSuccess(), null);
        idle(1000);
        assertTrue(UserAccountManager.getInstance().isLogin());
        // the routing after login (the community name page, when an activity is open) may start late under load: it is let go, not taken for a test's next screen
        for (long end = System.currentTimeMillis() + 3000; shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end; ) idle(50);
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    /** Fills the profile (sex, birth year, height, initial weight) as the onboarding pages do. */
    protected static void profile() {
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        user.setSex(2);
        user.setYear(1990);
        user.setHeight(165);
        user.setActivityModel(1);
        user.setInitialWeight(60f);
        AccountPrefs.setInitWeight("60.0");
        new AccountModel().updateUserInfo(user).subscribe(ok -> { }, error -> { });
        idle(500);
    }

    /** Makes the logged-in user a member on the server (the test's own call) and has the app take it in, as the VIP pages do. */
    protected static void vip() {
        int user = UserAccountManager.getInstance().getUserId();
        server.setVip(user, 1, System.currentTimeMillis() / 1000 + 30 * 86400);
        new PersonVipViewModel().getUserVipInfoToLocal(user);
        waitFor(VipUtils::isVip);
    }

    /** Runs the main looper and the app's background work until the condition holds (30 s at most). */
    protected static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) idle(50);
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis / 2);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a window shows, one after another. */
    protected static String texts(android.view.View v) {
        if (!v.isShown()) return "";
        StringBuilder out = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "|" : "");
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** The shown view with this text, or its nearest clickable parent. */
    protected static android.view.View clickable(android.view.View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            android.view.View c = v;
            while (!c.isClickable() && c.getParent() instanceof android.view.View) c = (android.view.View) c.getParent();
            return c;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = clickable(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Starts the activity an intent names, as Android does. */
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return a;
    }

    /** A plain screen to start the app's screens from, as the screens that open them do. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next activity the app started, opened. */
    protected static <T extends Activity> T next() throws Exception {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", i != null);
        return open(i);
    }
}
