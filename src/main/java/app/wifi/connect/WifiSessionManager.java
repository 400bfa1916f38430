/*
 * Tracks the camera Wi-Fi session through static fields. The constructor stores a
 * ConnectivityManager from the given context, and releaseWifi later uses it to unbind the process
 * from the camera network and clear the cached gallery data. Unbinding happens only after the
 * constructor has run and a session callback has been set.
 */
package app.wifi.connect;

import app.analytics.ThreadLock;

import app.solvirix.ui.WifiNetworkCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.Objects;

/**
 * Holds the connectivity state of the camera Wi-Fi session and
 * releases the process network binding.
 */
public final class WifiSessionManager {
    public boolean enabled = false;
    public static WifiNetworkCallback sessionCallback;
    public static ConnectivityManager connectivityManager;

    public WifiSessionManager(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Manually close the connection.
     */
    public static void releaseWifi() {
        try {
            // The unbinding and cache clearing run only when both static fields are set. Any
            // exception is swallowed so that the transfer check below still runs.
            if (null != sessionCallback && null != connectivityManager) {
                connectivityManager.bindProcessToNetwork(null);
                LlcApplication.getContext().getCameraGalleryInfoMap().clear();
                LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap().clear();
            }
        } catch (Exception e) {
            e.getMessage();
            synchronized (ThreadLock.class) {
            }
        }
        // Setting connectWifiTimeDelay to 5000 makes later WifiConnector.connectToNetwork calls
        // return before requesting a network. The flag is cleared first, so this and the broadcast
        // happen once per cut-off.
        if (LlcApplication.getContext().isCameraCutOffImageTransferWifi()) {
            LlcApplication.getContext().setCameraCutOffImageTransferWifi(false);
            LlcApplication.connectWifiTimeDelay = 5000;
            Intent intent = new Intent("BROADCAST_ACTION_AUTO_TRANSFER_OPERATE_WIFI_CONNECTION");
            LocalBroadcastManager.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
        }
    }

    public static boolean isOppoDevice() {
        return Build.VERSION.SDK_INT == 33 && Objects.equals(Build.BRAND, "OPPO");
    }
}
