package app.wifi.connect;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Clears the Wi-Fi connected flag when the network is lost.
 */
public class NetworkLostCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public void onLost(Network network) {
        super.onLost(network);
        // The field is volatile, so other threads see the loss without extra locking.
        WifiConnector.connected = false;
    }
}
