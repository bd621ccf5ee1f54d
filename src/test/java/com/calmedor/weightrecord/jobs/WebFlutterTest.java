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
import com.calmedor.weightrecord.flutter.FlutterMainActivity;
import com.calmedor.weightrecord.flutter.FlutterMethodCallHandler;
import com.calmedor.weightrecord.ui.dialog.InputWeightSaveDialog;
import com.calmedor.weightrecord.ui.weight.WeightDataActivity;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 120: the weight-loss assistant's screen on the Flutter stand-in (no Dart side: it says the assistant is unavailable),
 * and the app's handler of the Dart side's calls, called as the channel would.
 */
public class WebFlutterTest extends AppTestBase {

    static final MethodChannel.Result IGNORED = new MethodChannel.Result() {
        public void success(Object result) { }
        public void error(String code, String message, Object details) { }
        public void notImplemented() { }
    };

    @Test
    public void assistantScreenAndItsChannelCalls() throws Exception {
        login("13800001200");
        // as the home screen's assistant icon opens it
        Intent open = new FlutterFragmentActivity.CachedEngineIntentBuilder(FlutterMainActivity.class, "1").build(RuntimeEnvironment.getApplication());
        FlutterMainActivity assistant = Robolectric.buildActivity(FlutterMainActivity.class, open).setup().get();
        TextView says = (TextView) ((ViewGroup) assistant.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("减重助手暂不可用", says.getText().toString());

        FlutterMethodCallHandler handler = new FlutterMethodCallHandler(assistant);
        handler.onMethodCall(new MethodCall("save_weight", null), IGNORED);
        await(() -> assistant.getSupportFragmentManager().findFragmentByTag("inputWeightDialog") != null);
        assertTrue(assistant.getSupportFragmentManager().findFragmentByTag("inputWeightDialog") instanceof InputWeightSaveDialog);

        handler.onMethodCall(new MethodCall("route_weight_list", Collections.emptyMap()), IGNORED);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(WeightDataActivity.class.getName(), list.getComponent().getClassName());

        handler.onMethodCall(new MethodCall("back", null), IGNORED);
        assertTrue(assistant.isFinishing());
    }
}
