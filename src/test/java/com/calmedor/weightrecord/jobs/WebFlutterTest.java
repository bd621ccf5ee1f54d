/*
 * Opens the assistant screen from the home's icon, then drives FlutterMethodCallHandler by hand
 * with MethodCall objects built the way the channel would build them. The order matters: activity
 * checking is turned on before the click, started intents are drained until the assistant's
 * appears, and the activity is built from that intent. The handler then gets save_weight (an input
 * dialog), route_weight_list (the weight list screen) and finally back, which finishes the
 * activity. back must come last because every earlier call needs a live assistant.
 */
package com.calmedor.weightrecord.jobs;

import static com.calmedor.weightrecord.jobs.WebWidgetTest.await;
import static com.calmedor.weightrecord.jobs.WebWidgetTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.flutter.FlutterMainActivity;
import com.calmedor.weightrecord.flutter.FlutterMethodCallHandler;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 120: the weight-loss assistant's screen, opened from the home's icon, on the Flutter stand-in (no Dart side: it says the assistant is unavailable),
 * and the app's handler of the Dart side's calls, called as the channel would.
 */
public class WebFlutterTest extends AppTestBase {

    /**
     * A reply sink that does nothing, since the test checks the effects of each call rather than
     * what the handler reports.
     */
    static final MethodChannel.Result IGNORED = new MethodChannel.Result() {
        public void success(Object result) { }
        public void error(String code, String message, Object details) { }
        public void notImplemented() { }
    };

    @Test
    public void assistantScreenAndItsChannelCalls() throws Exception {
        login("13800001200");
        // the home screen's assistant icon opens it; a screen that the manifest lacks is refused, as on a device
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The home's views may not be ready right after setup, so the test waits until the icon
        // can be found.
        await(() -> main.findViewById(R.id.title_setting_rl) != null);
        // With this set, Robolectric makes startActivity fail for a target that the manifest does
        // not declare.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.title_setting_rl).performClick();
        Intent open;
        // Skips other screens that the home starts. If the queue empties first, the null intent
        // throws here and the test fails.
        while (!(open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent().getClassName().equals(FlutterMainActivity.class.getName())) { }
        FlutterMainActivity assistant = Robolectric.buildActivity(FlutterMainActivity.class, open).setup().get();
        // The assistant's content view is expected to hold a single TextView as its first child,
        // carrying the unavailable message.
        TextView says = (TextView) ((ViewGroup) assistant.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("减重助手暂不可用", says.getText().toString());

        FlutterMethodCallHandler handler = new FlutterMethodCallHandler(assistant);
        handler.onMethodCall(new MethodCall("save_weight", null), IGNORED);
        // The dialog is shown through the fragment manager, which does not happen at once, so the
        // test waits for the tag before checking the dialog's type.
        await(() -> assistant.getSupportFragmentManager().findFragmentByTag("inputWeightDialog") != null);
        assertTrue(assistant.getSupportFragmentManager().findFragmentByTag("inputWeightDialog") instanceof InputWeightSaveDialog);

        // Unlike the other two calls, this one passes an empty map as its arguments rather than
        // null.
        handler.onMethodCall(new MethodCall("route_weight_list", Collections.emptyMap()), IGNORED);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(WeightDataActivity.class.getName(), list.getComponent().getClassName());

        handler.onMethodCall(new MethodCall("back", null), IGNORED);
        assertTrue(assistant.isFinishing());
    }
}
