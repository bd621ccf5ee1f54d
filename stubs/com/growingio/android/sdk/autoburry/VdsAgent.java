package com.growingio.android.sdk.autoburry;

// Stands in for GrowingIO's VdsAgent, whose hooks its build plugin puts after the app's clicks,
// visibility changes, toasts, dialogs, pop-ups and pending intents. The analytics service is
// absent here, so each hook records nothing; the call it follows has already done the work.

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void showToast(Toast toast) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentTransaction transaction,
                                          String tag, int backStackId) {
    }

    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
    }

    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff, int gravity) {
    }

    public static void onPendingIntentGetBroadcastBefore(Context context, int requestCode, Intent intent,
                                                         int flags) {
    }

    public static void onPendingIntentGetBroadcastAfter(Context context, int requestCode, Intent intent,
                                                        int flags, PendingIntent pendingIntent) {
    }
}
