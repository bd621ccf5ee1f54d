// Stands in for BigImageViewPager's tool.common.NetworkUtil: whether the device is online, and on
// Wi-Fi.
package library.tool.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /** True when there is an active network that reaches the internet. */
    public static boolean getActiveNetwork(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWiFi(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
