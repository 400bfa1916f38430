/*
 * Reports whether the device's active network is usable for internet traffic, based on the system
 * ConnectivityManager reached through the application context.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.concurrent.Executors;

public final class NetworkUtils {

    static {
        Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Both capabilities are required, so a network that claims internet access but has not passed
     * the system's validation check still gives false. Having no active network, or no
     * capabilities for it, also gives false.
     */
    public static boolean isNetworkValidated() {
        ConnectivityManager cm = (ConnectivityManager) LlcApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }

        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null) {
            return false;
        }

        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }
}
