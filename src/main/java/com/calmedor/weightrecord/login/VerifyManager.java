package com.calmedor.weightrecord.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calmedor.weightrecord.login.loginbyphone.ui.LoginActivity;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.me.SendCodeActivity;

/**
 * Entry to sign-in and phone binding. The carrier's one-tap sign-in is a sign-in service that is
 * not available here, so every entry opens the app's own phone screens: sign-in by SMS code
 * (LoginActivity) and binding a phone by SMS code (SendCodeActivity).
 */
public class VerifyManager {

    private static VerifyManager instance;
    private final Context appContext;

    private VerifyManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized VerifyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VerifyManager(context);
        }
        return instance;
    }

    /**
     * Opens the phone sign-in screen.
     */
    public void startLogin() {
        start(LoginActivity.class);
    }

    /**
     * Opens the screen that binds a phone number to the signed-in account.
     */
    public void startBind() {
        start(SendCodeActivity.class);
    }

    /**
     * Closes the one-tap sign-in page. That page never opens here, and the phone screens close
     * themselves when they are done, so there is nothing to close.
     */
    public void quitLoginPage() {
    }

    private void start(Class<? extends Activity> screen) {
        Activity top = UiManager.getInstance().getTopActivity();
        if (top != null && !top.isFinishing()) {
            top.startActivity(new Intent(top, screen));
        } else {
            Intent intent = new Intent(appContext, screen);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }
}
