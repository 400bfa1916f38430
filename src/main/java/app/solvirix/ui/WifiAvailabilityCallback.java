/*
 * Network callback for the camera Wi-Fi request of a WifiConnectTask. When the network becomes
 * available it binds the whole process to it, then notifies the fragment. Loss goes to the
 * fragment's disconnect handler. Unavailability is ignored once the fragment has finished. In the
 * foreground it is reported at once; in the background it is only recorded as pending, with
 * connecting cleared. resetCameraState clears the cached camera gallery maps. If image-transfer
 * Wi-Fi was cut off, it also clears that flag, sets a 5000 ms reconnect delay and broadcasts the
 * auto-transfer Wi-Fi action.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.net.Network;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

import broadcast.BroadcastSender;
import app.analytics.ThreadLock;
import android.net.ConnectivityManager;
import app.wifi.connect.WifiConnector;

public final class WifiAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public final WifiConnectTask owner;

    public WifiAvailabilityCallback(WifiConnectTask owner) {
        super();
        this.owner = owner;
    }

    public final void resetCameraState() {
        synchronized (ThreadLock.class) {
        }
        LlcApplication.getContext().getCameraGalleryInfoMap().clear();
        LlcApplication.getContext().getCameraGalleryInfoPagingRequestParamMap().clear();

        if (LlcApplication.getContext().isCameraCutOffImageTransferWifi()) {
            LlcApplication.getContext().setCameraCutOffImageTransferWifi(false);
            LlcApplication.connectWifiTimeDelay = 5000;
            Intent intent = new Intent("BROADCAST_ACTION_AUTO_TRANSFER_OPERATE_WIFI_CONNECTION");
            BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        synchronized (ThreadLock.class) {
        }
        // Binding happens before onNetworkAvailable, so any requests the fragment starts there go
        // over this network.
        WifiConnector.connectivityManager.bindProcessToNetwork(network);
        owner.fragment.onNetworkAvailable();
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        CameraWifiConnectFragment.handleWifiDisconnected(owner.fragment);
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        synchronized (ThreadLock.class) {
        }
        CameraWifiConnectFragment fragment = owner.fragment;

        if (fragment.isFinished) {
            return;
        }

        if (!fragment.isInBackground) {
            fragment.handleConnectFailed();
            return;
        }

        fragment.isUnavailablePending = true;
        fragment.isConnecting = false;
    }
}
