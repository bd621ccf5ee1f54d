package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import com.calmedor.weightrecord.repository.UserRepository;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import com.calmedor.weightrecord.ui.ai.AICenterActivity;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetDailyProvider;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetFastProvider;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetFastingMinProvider;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetFastingService;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetSignProvider;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightProvider;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightWeekOldProvider;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightWeekProvider;
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetColorDataSource;
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetConfigRepository;
import com.calmedor.weightrecord.ui.appwidget.view.AppWidgetMainActivity;
import com.calmedor.weightrecord.ui.appwidget.view.AppWidgetPinnedReceiver;
import com.calmedor.weightrecord.ui.appwidget.view.config.AppWidgetDailyConfigActivity;
import com.calmedor.weightrecord.ui.appwidget.view.config.AppWidgetTargetConfigActivity;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 113-114: the home-screen widgets, drawn from the user's data, their taps opening the app; adding and setting them up. */
@Config(shadows = WebWidgetTest.Launcher.class)
public class WebWidgetTest extends AppTestBase {

    /** The launcher's side that Robolectric leaves out: an update for a provider goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }

        static ComponentName pinned;
        static PendingIntent pinnedCallback;

        /** A launcher that can pin: it keeps the request, the test adds the widget and sends the callback. */
        @Implementation
        protected boolean requestPinAppWidget(ComponentName provider, Bundle extras, PendingIntent callback) {
            pinned = provider;
            pinnedCallback = callback;
            return true;
        }
    }

    /** Idles the main looper while the app's background calls run, until the condition holds. */
    static void await(BooleanSupplier done) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Starts the app as its user does: the welcome screen's consent agreed, then on the login screen it opens the phone,
     * the server's SMS code, the agreement ticked, login.
     */
    static int login(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app keeps the last test's user in its singletons: it signs out first, as a user switching accounts does
        if (UserAccountManager.getInstance().getCurrentUser() != null) LoginManager.getInstance(app).logoutAndClearData();
        Robolectric.buildActivity(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // (the consent asked once: the app's key-value store outlives a test in this JVM)
        await(() -> ShadowDialog.getLatestDialog() != null || shadowOf(app).peekNextStartedActivity() != null);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null && !started.getComponent().getClassName().equals(LoginActivity.class.getName())) { }
        Activity a = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        ((EditText) a.findViewById(R.id.edt_phone_num)).setText(phone);
        a.findViewById(R.id.tv_login_phone_code).performClick();
        await(() -> server.smsCode(phone) != null);
        ((EditText) a.findViewById(R.id.edt_phone_code)).setText(server.smsCode(phone));
        a.findViewById(R.id.fl_login_service_check).performClick();
        a.findViewById(R.id.login).performClick();
        await(() -> UserAccountManager.getInstance().isLogin());
        return UserAccountManager.getInstance().getUserId();
    }

    /** Adds a widget of the provider as the launcher does: the first one enables the provider, then it is updated. */
    static View addWidget(Class<? extends AppWidgetProvider> provider, int layout) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        provider.getDeclaredConstructor().newInstance().onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, provider));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(provider, layout);
        await(() -> true);
        return widgets.getViewFor(id);
    }

    /** Job 113: the weight widget's tap (点击去记体重) opens the weight entry on the main screen. */
    @Test
    public void weightWidgetTapOpensWeightInput() throws Exception {
        login("13800001130");
        View widget = addWidget(AppWidgetWeightProvider.class, R.layout.layout_app_widget_weight);
        NewMainActivity main = tapSlot(widget, R.id.ll_weight_input).get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("inputWeightDialog") != null);
    }

    /**
     * Job 113: a weight of 71.8 斤 on a plan begun at 72.5 redraws the weekly widget at once (累计-0.7斤), and the sign
     * widget, placed before it, still opens the diet record (the daily widget drawn for today's weight took its tap).
     */
    @Test
    public void widgetsFollowASavedWeight() throws Exception {
        int user = login("13800001131");
        WeightTargetTest.savePlan(user, 36.25f, 35f); // 72.5 toward 70 斤
        View week = addWidget(AppWidgetWeightWeekProvider.class, R.layout.layout_app_widget_weight_week);
        View sign = addWidget(AppWidgetSignProvider.class, R.layout.layout_app_widget_sign);
        WeightRecordTest.saveWeight(user, R.id.key_seven, R.id.key_one, R.id.key_dot, R.id.key_eight);
        TextView change = week.findViewById(R.id.tv_week_weight_change);
        await(() -> "累计-0.7斤".contentEquals(change.getText()));
        // the profile step's, once the login's own token check is answered: its answer replaces the user in memory
        new UserRepository().updateUserProfile(null, 165, null, 2, 1990, null).blockingFirst();
        tapSlot(sign, R.id.ll_sign);
        Intent next; // the screens started in turn
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !next.getComponent().getClassName().endsWith(".SignCardRecordActivity")) { }
        assertTrue(next != null);
    }

    /** Opens the main screen as the tap on a quick-add widget's slot starts it. */
    static ActivityController<NewMainActivity> tapSlot(View widget, int slot) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        widget.findViewById(slot).performClick();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), tap.getComponent().getClassName());
        return Robolectric.buildActivity(NewMainActivity.class, tap).setup();
    }

    /** Job 113: the quick-add widget's slots, as its settings set them (记体重, 记饮食, 进入 AI 页, 首页): 记体重 opens the weight entry, 首页 home. */
    @Test
    public void quickWidgetSlotsOpenTheirFunctions() throws Exception {
        login("13800001134");
        View widget = addWidget(AppWidgetFastProvider.class, R.layout.layout_app_widget_fast);
        NewMainActivity main = tapSlot(widget, R.id.ll_fast_01).get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("inputWeightDialog") != null);
        main.finish();

        NewMainActivity home = tapSlot(widget, R.id.ll_fast_04).get();
        await(() -> home.findViewById(R.id.id_to_calendar_iv) != null);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("inputWeightDialog") == null);
    }

    /** Jobs 113 and 121: the slot 进入 AI 页 opens the AI page, where a typed question gets its answer streamed from the server. */
    @Test
    public void aiSlotOpensChatWithStreamedAnswer() throws Exception {
        login("13800001135");
        View widget = addWidget(AppWidgetFastProvider.class, R.layout.layout_app_widget_fast);
        tapSlot(widget, R.id.ll_fast_03);
        Activity ai = CommunityBaseTest.next(AICenterActivity.class); // (a new account's profile step may be started beside it)
        ask(ai, "早餐吃了两个鸡蛋");
        View chat = ai.findViewById(R.id.rv_ai_chat);
        // the question, then the reply streamed under it; the keyboard's stop button turns back when the stream ends
        await(() -> PlanBaseTest.texts(chat).startsWith("早餐吃了两个鸡蛋|") && PlanBaseTest.texts(chat).substring(9).contains("鸡蛋")
                && shadowOf(((ImageView) ai.findViewById(R.id.iv_ai_func_right)).getDrawable()).getCreatedFromResId() != R.drawable.ic_ai_center_stop);
    }

    /** Types the question on the AI page's keyboard (switched to typing when it shows hold-to-talk) and sends it. */
    static void ask(Activity ai, String question) {
        EditText input = ai.findViewById(R.id.et_ai_content);
        if (!input.isShown()) ai.findViewById(R.id.iv_ai_input_left).performClick();
        input.setText(question);
        ai.findViewById(R.id.iv_ai_func_right).performClick();
    }

    @Test
    public void weekWidgetDrawsTheUsersChange() throws Exception {
        login("13800001132");
        View widget = addWidget(AppWidgetWeightWeekProvider.class, R.layout.layout_app_widget_weight_week);
        TextView change = widget.findViewById(R.id.tv_week_weight_change);
        await(() -> change.getText().length() > 0);
        // no weight yet: no change, in the user's unit
        assertEquals("累计--斤", change.getText().toString());
    }

    /** Job 113: the weekly-weight widget shows today's weight in the user's unit (a new user's 斤), as home does. */
    @Test
    public void weekWidgetShowsWeightsInTheUsersUnit() throws Exception {
        int user = login("13800001136");
        WeightRecordTest.saveWeight(user, R.id.key_six, R.id.key_two);
        View widget = addWidget(AppWidgetWeightWeekOldProvider.class, R.layout.layout_app_widget_weight_week_old);
        int[] days = {R.id.tv_weight_01, R.id.tv_weight_02, R.id.tv_weight_03, R.id.tv_weight_04, R.id.tv_weight_05, R.id.tv_weight_06, R.id.tv_weight_07};
        TextView today = widget.findViewById(days[(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7]); // Monday first
        assertEquals("62.0", today.getText().toString());
    }

    /** Job 113: the daily widget's streak counts its user's records (today's weight: 1) and starts anew for the next user. */
    @Test
    public void dailyWidgetCountsItsUsersStreak() throws Exception {
        int user = login("13800001137");
        addWidget(AppWidgetDailyProvider.class, R.layout.layout_app_widget_daily);
        WeightRecordTest.saveWeight(user, R.id.key_six, R.id.key_two);
        await(() -> "1".equals(dailyStreak()));
        ShadowDialog.reset(); // (the weight's dialog, not the consent)
        login("13800001138");
        addWidget(AppWidgetDailyProvider.class, R.layout.layout_app_widget_daily);
        await(() -> "0".equals(dailyStreak()));
    }

    /** The streak that the last daily widget placed shows. */
    static String dailyStreak() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int[] ids = manager.getAppWidgetIds(new ComponentName(RuntimeEnvironment.getApplication(), AppWidgetDailyProvider.class));
        return ((TextView) shadowOf(manager).getViewFor(ids[ids.length - 1]).findViewById(R.id.tv_daily_sign_day)).getText().toString();
    }

    @Test
    public void fastingWidgetIsDrivenByItsService() throws Exception {
        login("13800001133");
        Application app = RuntimeEnvironment.getApplication();
        View widget = addWidget(AppWidgetFastingMinProvider.class, R.layout.layout_app_widget_fasting_min);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppWidgetFastingService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(AppWidgetFastingService.class, service).create().startCommand(0, 1);
        TextView status = widget.findViewById(R.id.tv_fasting_status);
        await(() -> status.getText().length() > 0);
        // no fast under way
        assertEquals(app.getString(R.string.fasting_main_00), status.getText().toString());
        assertEquals("00:00:00", ((TextView) widget.findViewById(R.id.tv_fasting_time)).getText().toString());
    }

    /** Job 114: the target widget's settings, opened from its card, show the colour swatches; the tapped one is saved as the widget's colour. */
    @Test
    public void targetWidgetSettingsSaveTheTappedColour() throws Exception {
        login("13800001141");
        Application app = RuntimeEnvironment.getApplication();
        View card = Robolectric.buildActivity(AppWidgetMainActivity.class).setup().get().findViewById(R.id.app_widget_target);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        card.findViewById(R.id.rll_widget_edit).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppWidgetTargetConfigActivity.class.getName(), next.getComponent().getClassName());
        RecyclerView colors = Robolectric.buildActivity(AppWidgetTargetConfigActivity.class, next).setup().get().findViewById(R.id.rv_color);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(colors.getChildCount() > 0 && colors.getChildAt(2).getHeight() > 0);
        colors.getChildAt(2).performClick();
        assertEquals(AppWidgetColorDataSource.getColors().get(2).getProgressStartColor(),
                AppWidgetConfigRepository.INSTANCE.loadMaxConfig().getColorBean().getProgressStartColor());
    }

    /** Job 114: the widget page's card asks the launcher to pin the widget; once added, the card says so and opens its settings. */
    @Test
    public void widgetPageAddsAndConfiguresTheDailyWidget() throws Exception {
        login("13800001140");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        ActivityController<AppWidgetMainActivity> c = Robolectric.buildActivity(AppWidgetMainActivity.class).setup();
        View card = c.get().findViewById(R.id.app_widget_daily);
        card.findViewById(R.id.rll_widget_add).performClick();
        assertEquals(AppWidgetDailyProvider.class.getName(), Launcher.pinned.getClassName());

        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidgetDailyProvider.class, R.layout.layout_app_widget_daily);
        // The launcher's callback (Robolectric delivers no broadcast to a manifest receiver without a filter).
        Intent callback = new Intent(shadowOf(Launcher.pinnedCallback).getSavedIntent()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        new AppWidgetPinnedReceiver().onReceive(app, callback);
        await(() -> !card.findViewById(R.id.rll_widget_add).isEnabled());
        assertEquals("已添加", ((TextView) card.findViewById(R.id.tv_widget_add)).getText().toString());

        while (shadowOf(app).getNextStartedActivity() != null) { }
        card.findViewById(R.id.iv_widget_card).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppWidgetDailyConfigActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(AppWidgetDailyConfigActivity.class, next).setup();
    }
}
