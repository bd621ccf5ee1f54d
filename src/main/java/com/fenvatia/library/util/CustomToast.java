package com.fenvatia.library.util;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class CustomToast {

    /**
     * One shared toast is reused, so repeated calls replace its text instead of queueing new
     * toasts; the first caller's application context is kept.
     */
    private static Toast mToast;

    private static Runnable r = new Runnable() {
        public void run() {
            mToast.cancel();
        }
    };

    public static void showToast(String text, Context context) {
        if (mToast != null) {
            mToast.setText(text);
        } else {
            mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        mToast.show();
        VdsAgent.showToast(mToast);
    }

    public static void showToast(int resId, Context context) {
        String text = context.getResources().getString(resId);
        showToast(text, context);
    }


}
