package sibling;

// Stands in for the sibling app (another program, which can't be had here): its screen that answers
// the action com.calmedor.weightrecord.auth, which AppStoreUtils.openAuthActivity sends with nothing
// else. The user signs in there with a phone number and the SMS code (on the replacement server, the
// app's server setting, HttpConfig, as a login does) and authorises; NoteMoveActivity (singleTask) then
// gets that account's loginToken as "authToken" in onNewIntent, or "error" when the user refuses.
// The host (AppTestBase) places it as an installed app, package PACKAGE. Its fields have Android's own
// ids text1 (phone) and text2 (code), by which the console types into them.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calmedor.weightrecord.common.http.HttpConfig;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AuthActivity extends Activity {
    public static final String PACKAGE = "sibling.app";
    public static final String ACTION = "com.calmedor.weightrecord.auth";

    private EditText phone;
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("体重记录申请迁移你的数据，登录后授权");
        column.addView(title);
        phone = field(column, android.R.id.text1, "手机号");
        button(column, "获取验证码").setOnClickListener(v -> call("android/user/sendCode.d",
                "phone=" + phone.getText() + "&type=1", data -> Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show()));
        code = field(column, android.R.id.text2, "验证码");
        button(column, "登录并授权").setOnClickListener(v -> call("android/user/login.d",
                "phone=" + phone.getText() + "&code=" + code.getText(), data -> back("authToken", data.getString("loginToken"))));
        button(column, "拒绝").setOnClickListener(v -> back("error", "用户取消授权"));
        setContentView(column);
    }

    private EditText field(LinearLayout column, int id, String hint) {
        EditText e = new EditText(this);
        e.setId(id);
        e.setHint(hint);
        e.setInputType(InputType.TYPE_CLASS_NUMBER);
        column.addView(e);
        return e;
    }

    private Button button(LinearLayout column, String text) {
        Button b = new Button(this);
        b.setText(text);
        column.addView(b);
        return b;
    }

    /** Hands the answer to the app's data-moving screen and closes. */
    private void back(String key, String value) {
        Intent intent = new Intent().setClassName("com.calmedor.weightrecord", "com.oblarix.journal.NoteMoveActivity");
        startActivity(intent.putExtra(key, value));
        finish();
    }

    interface Answer {
        void done(JSONObject data) throws Exception;
    }

    /** Posts a form to the server off the main thread; its data goes to the answer, an error's message to a toast. */
    private void call(String path, String form, Answer answer) {
        new Thread(() -> {
            String message;
            JSONObject data = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(HttpConfig.baseUrl() + path).openConnection();
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject result = reply.getJSONObject("result");
                message = result.getInt("code") == 0 ? null : result.optString("msg");
                data = reply.optJSONObject("data");
            } catch (Exception e) {
                message = "网络错误，请稍后重试";
            }
            String error = message;
            JSONObject got = data;
            runOnUiThread(() -> {
                try {
                    if (error == null) answer.done(got);
                    else Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }
}
