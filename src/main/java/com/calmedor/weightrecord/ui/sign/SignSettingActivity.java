package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The check-in settings screen that the preferences page's row opens. Nothing in the tree says
 * which settings it holds, so it shows its title only.
 */
public class SignSettingActivity extends Activity {

    public static void to(Context context) {
        context.startActivity(new Intent(context, SignSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("打卡设置");
        setContentView(title);
    }
}
