package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.ComponentName;
import android.widget.RemoteViews;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.calmedor.weightrecord.ui.appwidget.AppWidgetWeightProvider;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 113: the home-screen widgets, drawn from the user's data, their taps opening the app. */
@Config(shadows = WebWidgetTest.Launcher.class)
public class WebWidgetTest extends AppTestBase {

    /** The launcher's side that Robolectric leaves out: an update for a provider goes to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class Launcher extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** Idles the main looper while the app's background calls run, until the condition holds. */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Logs in on the login screen as its user does: phone, the server's SMS code, the agreement ticked, login. */
    static int login(String phone) throws Exception {
        RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity a = c.get();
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

    @Test
    public void weightWidgetTapOpensWeightInput() throws Exception {
        login("13800001130");
        View widget = addWidget(AppWidgetWeightProvider.class, R.layout.layout_app_widget_weight);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        widget.findViewById(R.id.ll_weight_input).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EVENT_WEIGHT_INPUT", next.getStringExtra("APP_WIDGET_EVENT"));
    }
}
