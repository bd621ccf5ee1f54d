package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5 and 46: the day's diet and exercise record page, and the home's diet card. */
public class DietRecordTest extends AccountFlowTest {

    /** Jobs 5 and 46: a breakfast logged from the home's diet card counts on the card, as on the record page. */
    @Test
    public void breakfastLoggedFromHomeCountsOnItsDietCard() throws Exception {
        loginByPhone("13800138045");
        completeProfile();
        ((androidx.recyclerview.widget.RecyclerView) view("list_rv")).scrollToPosition(2);
        settle();
        assertEquals("饮食摄入0千卡", text("tv_get_diet_calorie"));
        click("ll_breakfast");
        until(() -> top() instanceof com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity);
        type("editText", "米饭");
        until(() -> DietSteps.row(window(), "米饭") != null);
        DietSteps.row(window(), "米饭").performClick();
        settle();
        click("ll_add");
        click("rl_finish_sign");
        while (!(top() instanceof com.calmedor.weightrecord.ui.main.NewMainActivity)) {
            top().finish();
            settle();
        }
        assertTrue(until(() -> "饮食摄入116千卡".equals(text("tv_get_diet_calorie"))));
    }

    /** Job 5: the record page's nutrient shares follow the kilocalories it shows: 100g 米饭 gives 104, 10 and 3 kcal, 89% carbohydrate. */
    @Test
    public void recordPageSharesFollowTheShownKilocalories() throws Exception {
        loginByPhone("13800138047");
        completeProfile();
        ((androidx.recyclerview.widget.RecyclerView) view("list_rv")).scrollToPosition(2);
        settle();
        click("ll_breakfast");
        until(() -> DietSteps.row(window(), "米饭") != null);
        DietSteps.row(window(), "米饭").performClick();
        settle();
        click("ll_add");
        click("rl_finish_sign");
        assertTrue(until(() -> top() instanceof SignCardRecordActivity && view("tv_protein_calorie") != null));
        assertEquals("10千卡", text("tv_protein_calorie"));
        assertEquals("89%", text("tv_carbohydrate_percent"));
    }

    @Test
    public void recordPageShowsTheDayBudget() throws Exception {
        DietSteps.login(server, "13800138046");
        Activity page = DietSteps.open(SignCardRecordActivity.class, a -> SignCardRecordActivity.toActivity(a, System.currentTimeMillis() / 1000));
        View root = page.getWindow().getDecorView();
        DietSteps.waitFor(() -> DietSteps.findText(root, "tv_forecast_calorie") != null);
        assertEquals("今天", DietSteps.findText(root, "id_title_tv"));
        // The balanced plan's budget for the profile; nothing eaten yet, so all of it is left.
        java.util.regex.Matcher budget = java.util.regex.Pattern.compile("预算(\\d+)千卡").matcher(DietSteps.findText(root, "tv_forecast_calorie"));
        assertTrue(budget.matches());
        assertTrue(Integer.parseInt(budget.group(1)) > 0);
        assertEquals(budget.group(1), DietSteps.findText(root, "tv_left_calorie"));
        assertEquals("0", DietSteps.findText(root, "tv_intake_calorie"));
        // the plan footer under the day's cards (scrolled to) opens the current diet plan
        androidx.recyclerview.widget.RecyclerView cards = page.findViewById(com.calmedor.weightrecord.R.id.rv_sign_card);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        DietSteps.settle(3);
        assertEquals("均衡饮食计划", DietSteps.findText(root, "tv_diet_name"));
        DietSteps.click(root, "cl_diet_footer");
        assertNotNull(DietSteps.follow("CurrentDietPlanActivity"));
    }
}

/** What the diet tests share: the user's way in (consent, then the phone login) and waiting for the app's background work. */
final class DietSteps {
    interface Starter {
        void start(Activity from) throws Exception;
    }

    static Activity current;

    /** Lets the main looper and the app's Rx/OkHttp threads run until the condition holds (at most 30 s: the first parse of a response class is slow here). */
    static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void settle(int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Agrees on the welcome dialog, then logs in on LoginActivity with the code the server sent. Robolectric keeps the
     * app's static state between tests of one run: when an earlier test has left a session (and the consent), the
     * login screen is opened directly and the new number's login replaces that session.
     */
    static void login(server.StubServer server, String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        current = null;
        int previous = UserAccountManager.getInstance().isLogin() ? UserAccountManager.getInstance().getUserId() : -1;
        Activity login;
        if (previous == -1) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            settle(5);
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) click(consent.getWindow().getDecorView(), "同意");
            login = follow("LoginActivity");
        } else {
            current = Robolectric.buildActivity(com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity.class).setup().get();
            login = current;
        }
        View root = login.getWindow().getDecorView();
        ((EditText) find(root, "edt_phone_num")).setText(phone);
        click(root, "tv_login_phone_code");
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) find(root, "edt_phone_code")).setText(server.smsCode(phone));
        click(root, "fl_login_service_check");
        click(root, "login");
        waitFor(() -> UserAccountManager.getInstance().isLogin() && UserAccountManager.getInstance().getUserId() != previous);
        settle(10);
        assertTrue("logged in", UserAccountManager.getInstance().isLogin() && UserAccountManager.getInstance().getUserId() != previous);
        // The profile the onboarding pages fill (sex, birth year, height, initial weight).
        com.calmedor.weightrecord.db.UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        user.setSex(2);
        user.setYear(1990);
        user.setHeight(165);
        user.setActivityModel(1);
        user.setInitialWeight(60f);
        com.calmedor.weightrecord.db.AccountPrefs.setInitWeight("60.0");
        new com.calmedor.weightrecord.model.AccountModel().updateUserInfo(user).subscribe(ok -> { }, error -> { });
        settle(5);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Follows the activities the app starts until one of the given simple name is started, and builds it. */
    static Activity follow(String simpleName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = {null};
        waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            while (i != null && !i.getComponent().getClassName().endsWith("." + simpleName)) i = shadowOf(app).getNextStartedActivity();
            next[0] = i;
            return i != null;
        });
        assertNotNull(simpleName + " started", next[0]);
        current = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        settle(3);
        return current;
    }

    /** Runs the app's own start call from an activity and builds the screen it starts. */
    static <T extends Activity> T open(Class<T> type, Starter starter) throws Exception {
        Activity from = current != null ? current : Robolectric.buildActivity(Activity.class).setup().get();
        starter.start(from);
        return type.cast(follow(type.getSimpleName()));
    }

    static View find(View v, String key) {
        if (!v.isShown()) return null;
        String name = "";
        try {
            if (v.getId() > 0) name = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) {
        }
        if (key.equals(name) || v instanceof TextView && !(v instanceof EditText) && key.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The window the user sees on top: a showing dialog, else the current activity's. */
    static View window() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /** The shown row view of a list (RecyclerView) under root that shows the given text, or null. */
    static View row(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) root;
            for (int i = 0; i < r.getChildCount(); i++) {
                if (find(r.getChildAt(i), text) != null) return r.getChildAt(i);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = row(((ViewGroup) root).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String findText(View root, String key) {
        View v = find(root, key);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    static void click(View root, String key) throws Exception {
        View v = find(root, key);
        assertNotNull("view " + key, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle(3);
    }
}
