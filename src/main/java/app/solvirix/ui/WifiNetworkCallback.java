/*
 * Network callback that marks the selected camera connected once a Wi-Fi network's SSID matches
 * the fragment's cameraName. A match sets the camera's Wi-Fi state, sets autoTransferSwitchStatus
 * to 7 and re-posts the shared device list so observers refresh. Loss delegates to the fragment's
 * disconnect handler; the other overrides only call the base class.
 */
package app.solvirix.ui;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;

import androidx.lifecycle.MutableLiveData;

import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

import java.util.ArrayList;
import java.util.Objects;

import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.analytics.ThreadLock;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final WifiConnectTask owner;

    public WifiNetworkCallback(WifiConnectTask owner, int flags) {
        super(flags);
        this.owner = owner;
    }

    @Override
    public final void onBlockedStatusChanged(Network network, boolean blocked) {
        super.onBlockedStatusChanged(network, blocked);
        synchronized (ThreadLock.class) {
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities arg) {
        super.onCapabilitiesChanged(network, arg);
        Objects.toString(arg);
        synchronized (ThreadLock.class) {
        }
        // hasTransport(1) tests NetworkCapabilities.TRANSPORT_WIFI, so other transports are
        // ignored. The network is stored on the fragment even when no WifiInfo is attached.
        if (arg.hasTransport(1)) {
            WifiInfo transportInfo = (WifiInfo) arg.getTransportInfo();
            owner.fragment.wifiNetwork = network;
            if (transportInfo != null) {
                String rawSsid = transportInfo.getSSID();
                // getSSID wraps UTF-8 names in double quotes, and stripping quotes and angle
                // brackets turns "CAM01" into CAM01 so it can be compared with cameraName.
                String ssid = rawSsid.replace("\"", "");
                ssid = ssid.replace("<", "");
                ssid = ssid.replace(">", "");

                if (owner.fragment.cameraName.equals(ssid)) {
                    owner.fragment.wifiHelper.getClass();

                    CameraConnection camera = owner.fragment.getSelectedCamera();

                    if (owner.fragment.viewModel != null && camera != null) {
                        // Only actionMode 5 also sets the wifiConnected flag; the Wi-Fi state is
                        // set in every mode.
                        if (5 == owner.fragment.actionMode) {
                            camera.setWifiConnected(Boolean.valueOf(true));
                        }
                        camera.setWifiState(WifiConnectionState.WIFI_CONNECTED);
                        owner.fragment.viewModel.autoTransferSwitchStatus = 7;

                        owner.fragment.viewModel.getClass();
                        MutableLiveData deviceList = CameraTransferViewModel.deviceList;

                        owner.fragment.viewModel.getClass();
                        // Posting the same list instance is enough to notify observers, because
                        // LiveData notifies on every set without comparing values. postValue
                        // delivers on the main thread, so it can be called from this callback's
                        // thread.
                        deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
                    }
                }
            }
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        synchronized (ThreadLock.class) {
        }
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        synchronized (ThreadLock.class) {
        }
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
    }
}
