/*
 * Receives a notification tap from the Umeng push SDK and forwards it to the welcome screen
 * through PushJumpHandler. The launching intent goes to the click listener in onCreate, and any
 * later intent goes to it in onNewIntent. The listener's onMessage then passes on the message's
 * custom field, or null if reading the raw body throws. The activity finishes itself in both
 * cases.
 */
package com.calmedor.weightrecord.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;
import com.calmedor.weightrecord.util.PushJumpHandler;

public class MfrMessageActivity extends Activity {
    private static final String TAG = "MfrMessageActivity";

    // 点击通知事件的监听类
    private final UmengNotifyClick pushClickListener = new UmengNotifyClick() {

        @Override
        public void onMessage(UMessage message) {
            try {
                String unparsedBody = message.getRaw().toString();// 原始body字段
                String logInfo = "body: " + unparsedBody;

                // Both outcomes are posted with runOnUiThread, so starting the next screen and
                // calling finish() happen on the main thread whatever thread onMessage is called
                // on.
                runOnUiThread(() -> handleMessage(message));

            } catch (Exception e) {
                runOnUiThread(() -> handleError());
            }
        }

        private void handleMessage(UMessage message) {
            PushJumpHandler.startWelcomeWithMessage(message.custom);
            MfrMessageActivity.this.finish();
        }

        private void handleError() {
            PushJumpHandler.startWelcomeWithMessage(null);
            MfrMessageActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushClickListener.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pushClickListener.onNewIntent(intent);
    }
}
