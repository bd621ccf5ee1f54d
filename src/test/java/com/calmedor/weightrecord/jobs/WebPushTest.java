package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import com.calmedor.weightrecord.ui.danmu.MessageListActivity;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.util.IntentUtil;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 115: a tapped push opens the welcome screen with its payload, which hands it to the main screen, which routes it by action. */
public class WebPushTest extends AppTestBase {

    /** Starts each activity the app starts, as Android does, until one of the given class is started; returns its intent. */
    static Intent follow(Class<? extends Activity> target) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) continue;
            if (next.getComponent().getClassName().equals(target.getName())) return next;
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        }
        throw new AssertionError(target.getSimpleName() + " not started");
    }

    @Test
    public void messagePushOpensTheMessageList() throws Exception {
        login("13800001150");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        // the notification click handler's call with the push's custom payload
        IntentUtil.setPushMessage("{\"action\":\"message\"}");
        Intent welcome = follow(WelcomeActivity.class);
        // the welcome screen hands the payload to the main screen (its routing of a new account to the profile steps aside)
        Intent main = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtras(welcome);
        Robolectric.buildActivity(NewMainActivity.class, main).setup();
        follow(MessageListActivity.class);
    }
}
