package com.fenvatia.library.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * One shared Toast is reused: later calls replace its text instead of stacking toasts, and it
     * keeps the application context of the first context given.
     */
    private static Toast toast;

    private static Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    public static void showToastRes(int resId, Context context) {
        showToast(context.getResources().getString(resId), context);
    }

    public static void showToast(String msg, Context context) {
        if (toast != null) {
            toast.setText(msg);
        } else {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
