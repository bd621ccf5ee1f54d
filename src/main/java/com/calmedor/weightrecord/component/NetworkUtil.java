package com.calmedor.weightrecord.component;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calmedor.weightrecord.common.http.HttpInitializer;

/**
 * Whether the device has a connected network, asked of the application context that the network
 * layer was started with.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        Context context = HttpInitializer.getContext();
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
