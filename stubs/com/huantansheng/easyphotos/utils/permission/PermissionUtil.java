// Stands in for EasyPhotos 3.1's PermissionUtil: asks for the permissions that are not granted
// yet, and sorts the answer into granted, may ask again, or refused for good.
package com.huantansheng.easyphotos.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtil {
    private static final int REQUEST_CODE = 0x1f1;

    private PermissionUtil() {
    }

    public interface PermissionCallBack {
        void onSuccess();

        /** Refused, and the system still lets the app ask again. */
        void onShouldShow();

        /** Refused for good: only the system settings can grant it now. */
        void onFailed();
    }

    /** True when all are granted; otherwise asks for the rest and answers in onRequestPermissionsResult. */
    public static boolean checkAndRequestPermissionsInActivity(Activity activity, String... permissions) {
        String[] missing = missing(activity, permissions);
        if (missing.length == 0) return true;
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
        return false;
    }

    public static boolean checkAndRequestPermissionsInFragment(Fragment fragment, String... permissions) {
        String[] missing = missing(fragment.requireContext(), permissions);
        if (missing.length == 0) return true;
        fragment.requestPermissions(missing, REQUEST_CODE);
        return false;
    }

    private static String[] missing(Context context, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        return missing.toArray(new String[0]);
    }

    /** An interrupted request (no answers) tells the callback nothing. */
    public static void onPermissionResult(Activity activity, String[] permissions, int[] grantResults,
                                          PermissionCallBack callBack) {
        if (grantResults.length == 0) return;
        boolean granted = true;
        boolean canAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            granted = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) canAskAgain = true;
        }
        if (granted) callBack.onSuccess();
        else if (canAskAgain) callBack.onShouldShow();
        else callBack.onFailed();
    }
}
