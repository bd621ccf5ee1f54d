package com.calmedor.weightrecord.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.calmedor.weightrecord.AppTestBase;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.danmu.BusinessNameEditActivity;
import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the community job tests share: waiting for the app's background work, logging in through the login screen, a second user on the server, and pages hosted as the app hosts them. */
abstract class CommunityBaseTest extends AppTestBase {

    /** Idles the main looper while the app's network and database threads run, until the condition holds (or 30 s pass). */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Logs a user in as the login screen does: the code the server sent, the terms ticked, the login button; returns the user id. */
    static int login(String phone) throws Exception {
        // a phone has an Android id; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_phone_num)).setText(phone);
        a.findViewById(R.id.tv_login_phone_code).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) a.findViewById(R.id.edt_phone_code)).setText(server.smsCode(phone));
        a.findViewById(R.id.fl_login_service_check).performClick();
        a.findViewById(R.id.login).performClick();
        // the user an earlier test logged in stays in memory until the login has set the new one: wait for the id the server gave this phone
        assertTrue(waitFor(() -> a.isFinishing() && UserAccountManager.getInstance().isLogin() && userOf(phone) == UserAccountManager.getInstance().getUserId()));
        return UserAccountManager.getInstance().getUserId();
    }

    static int userOf(String phone) {
        synchronized (server.store) {
            for (Object u : server.store.table("users").values()) {
                if (phone.equals(((com.alibaba.fastjson.JSONObject) u).getString("phone"))) return ((com.alibaba.fastjson.JSONObject) u).getIntValue("id");
            }
            return 0;
        }
    }

    /** The community name, set on the business card's name page as its user sets it (comments and posts need one). */
    static void socialName(String name) throws Exception {
        Activity a = open(BusinessNameEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), BusinessNameEditActivity.class));
        ((EditText) a.findViewById(R.id.edt_name)).setText(name);
        a.findViewById(R.id.rl_complete).performClick();
        waitFor(a::isFinishing);
    }

    /** Another user, made on the server as its own phone would make it; returns the user id. */
    static int otherUser(String phone) throws Exception {
        api("android/user/sendCode.d", "phone=" + phone + "&type=2");
        return api("android/user/login.d", "phone=" + phone + "&code=" + server.smsCode(phone)).getJSONObject("data").getInt("id");
    }

    /** A POST to the server as a phone sends it (form); the whole answer. */
    static JSONObject api(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A POST with a JSON body (the app's @Body requests). */
    static JSONObject apiJson(String path, String query, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A post as the server shows it to a user. */
    static JSONObject post(int postId, int viewer) {
        try {
            return api("android/bbs/getPostDetail.json", "postId=" + postId + "&userId=" + viewer).optJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Starts an activity with the intent the app builds, as Android would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the app's last startActivity named, as Android would. */
    static <T extends Activity> T next(Class<T> type) {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(type.getName())));
        return i == null ? null : open(type, i);
    }

    /** A fragment on a screen of its own, as a tab page is hosted. */
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Whether a shown text view under v reads the text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
