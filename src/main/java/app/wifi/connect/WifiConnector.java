/*
 * Connects to a camera access point by SSID and passphrase, keeping the network callback,
 * ConnectivityManager and WifiManager in static fields that every call shares. connectToNetwork
 * unregisters the previous callback and checks that Wi-Fi is on. It then replaces the earlier
 * network suggestion with one for the new credentials and asks for a Wi-Fi network without
 * internet capability. The WPA3 or WPA2 choice is made once per call and passed through
 * removeSuggestion, addSuggestion and buildSuggestion, so the suggestion and the request use the
 * same security type. releaseNetwork later unbinds the process and unregisters the stored
 * callback.
 */
package app.wifi.connect;

import app.util.StringUtils;

import app.analytics.AppUtilManager;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;

import app.solvirix.ui.WifiAvailabilityCallback;
import app.solvirix.ui.WifiConnectTask;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Wi-Fi connection manager.
 * <p>
 * Provides static helpers for connecting to a camera AP using
 * the {@link WifiNetworkSpecifier} API, as well as
 * network suggestion management.
 */
public final class WifiConnector {
    /**
     * Replaced on each connectToNetwork call once the previous one has been unregistered.
     * releaseNetwork unregisters whichever callback is stored here.
     */
    public static WifiAvailabilityCallback networkCallback;
    /**
     * Volatile so that a write from a network callback, such as NetworkLostCallback clearing it,
     * is seen by other threads.
     */
    public static volatile boolean connected = false;
    /** Set when the remote shooting screen opens. */
    public static volatile boolean enabled = false;
    /**
     * Both managers are created lazily from the application context on first use and reused
     * afterwards.
     */
    public static ConnectivityManager connectivityManager = null;
    public static WifiManager wifiManager = null;

    /**
     * Store the credentials and add a network suggestion for them.
     */
    public static void addSuggestion(FragmentActivity activity, String ssid, String password, boolean useWpa2) {
        // The credentials are stored before the suggestion is added, so that a later
        // removeSuggestion can rebuild this same suggestion and remove it.
        PreferenceStore.getInstance().putValue(ssid, "DATA_STORE_LAST_SSID_KEY");
        PreferenceStore.getInstance().putValue(password, "DATA_STORE_LAST_PASSWORD_KEY");
        WifiNetworkSuggestion suggestion = buildSuggestion(ssid, password, useWpa2);
        List<WifiNetworkSuggestion> list = new ArrayList<>();
        list.add(suggestion);
        ((WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).addNetworkSuggestions(list);
    }

    /**
     * Connect to the specified Wi-Fi network.
     */
    public static void connectToNetwork(FragmentActivity activity, String ssid, String password, WifiAvailabilityCallback callback) {
        // A null SSID or password fails here with NullPointerException before any static state
        // changes.
        Objects.requireNonNull(ssid);
        Objects.requireNonNull(password);

        synchronized (ThreadLock.class) {
        }
        try {
            // Unregisters the previous request's callback before the field is overwritten below. A
            // failure, such as unregistering a callback the platform does not know, is swallowed
            // so the new request still goes ahead.
            if (null != connectivityManager && null != networkCallback) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }

        networkCallback = callback;

        if (wifiManager == null) {
            wifiManager = (WifiManager) LlcApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        }
        if (!wifiManager.isWifiEnabled()) {
            // Wi-Fi is not enabled, prompt user
            WifiConnectTask task = networkCallback.owner;
            // The stored callback leads back to the fragment through its owner task. The
            // fragment's skipResume and timeoutHandled flags are cleared, and the method returns
            // without requesting any network.
            CameraWifiConnectFragment fragment = task.fragment;
            fragment.skipResume = false;
            fragment.timeoutHandled = false;
            if (!fragment.suppressNavigation) {
                Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                fragment.systemSettingsLauncher.launch(panelIntent);
            }
            return;
        }

        NetworkRequest request;
        // WPA3 is chosen only when the device reports SAE support and is not HarmonyOS; otherwise
        // WPA2 is used. Each branch removes the old suggestion with the same security flag it then
        // uses to add the new one.
        if (!AppUtilManager.isHarmonyOs() && isWpa3Supported()) {
            removeSuggestion(activity, false);
            addSuggestion(activity, ssid, password, false);
            // Removing NET_CAPABILITY_INTERNET lets the request match an access point with no
            // internet access. The specifier restricts the match to this SSID and passphrase.
            request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(new WifiNetworkSpecifier.Builder()
                            .setSsid(ssid)
                            .setWpa3Passphrase(password)
                            .build())
                    .build();
        } else {
            removeSuggestion(activity, true);
            addSuggestion(activity, ssid, password, true);
            request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(new WifiNetworkSpecifier.Builder()
                            .setSsid(ssid)
                            .setWpa2Passphrase(password)
                            .build())
                    .build();
        }
        // A delay of 5000 means this connection request is abandoned.
        if (5000 == LlcApplication.connectWifiTimeDelay) {
            return;
        }
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) LlcApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // The request stays active until its callback is unregistered, either by releaseNetwork or
        // by the next connectToNetwork call.
        connectivityManager.requestNetwork(request, networkCallback);
        synchronized (ThreadLock.class) {
        }
    }

    /**
     * Release the requested Wi-Fi network.
     */
    public static void releaseNetwork() {
        synchronized (ThreadLock.class) {
        }
        // Binding the process to null returns traffic to the default network before the callback
        // is unregistered.
        if (connectivityManager != null && networkCallback != null) {
            try {
                connectivityManager.bindProcessToNetwork(null);
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception exception) {
                synchronized (ThreadLock.class) {
                }
            } finally {
                // resetCameraState runs even if unbinding or unregistering throws.
                networkCallback.resetCameraState();
            }
        }
    }

    public static String getGatewayAddress() {
        // The setting lumixlab.camera.address (host:port) points the camera at another machine,
        // such as the stand-in on this one; unset, the Wi-Fi gateway is the camera.
        String setting = System.getProperty("lumixlab.camera.address");
        if (setting != null) {
            return setting;
        }
        String ip = "";

        WifiManager wm = (WifiManager) LlcApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wm.getDhcpInfo();

        try {
            // gateway IP
            int gatewayInt = dhcpInfo.gateway;
            // DhcpInfo.gateway stores the first octet in its low byte, while BigInteger gives
            // big-endian bytes, so the four bytes are reversed. An int with bytes b0 b1 b2 b3 from
            // high to low becomes the address b3.b2.b1.b0.
            byte[] baAddr = BigInteger.valueOf(gatewayInt).toByteArray();
            // An array shorter than four bytes, as when the gateway int is zero, leaves the result
            // as the empty string.
            if (baAddr.length >= 4) {
                byte[] baTmp = new byte[4];
                baTmp[3] = baAddr[0];
                baTmp[2] = baAddr[1];
                baTmp[1] = baAddr[2];
                baTmp[0] = baAddr[3];
                ip = InetAddress.getByAddress(baTmp).getHostAddress();
            }
        }catch (Exception ignored) {
            synchronized (ThreadLock.class) {
            }
        }
        return ip;
    }



    /**
     * Build a network suggestion.
     *
     * @param ssid     the network name
     * @param password the passphrase
     * @param useWpa2  whether the Wi-Fi encryption algorithm uses wpa2
     * @return the suggestion object
     */
    public static WifiNetworkSuggestion buildSuggestion(String ssid, String password, boolean useWpa2) {
        // Both branches set the same SSID, priority 100 and app-interaction flag and differ only
        // in the passphrase setter. This lets removeSuggestion rebuild the suggestion from the
        // stored credentials when given the same flag.
        if(useWpa2){
            return new WifiNetworkSuggestion.Builder()
                    .setSsid(ssid)
                    .setWpa2Passphrase(password)
                    .setIsAppInteractionRequired(true)
                    .setPriority(100)
                    .build();
        }else{
            return new WifiNetworkSuggestion.Builder()
                    .setSsid(ssid)
                    .setWpa3Passphrase(password)
                    .setIsAppInteractionRequired(true)
                    .setPriority(100)
                    .build();
        }
    }

    /**
     * Check if WPA3 SAE is supported.
     */
    public static Boolean isWpa3Supported() {
        // Uses the same lazily created WifiManager as connectToNetwork.
        if (wifiManager == null) {
            wifiManager = (WifiManager) LlcApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        }
        wifiManager.isWpa3SaeSupported();
        synchronized (ThreadLock.class) {
        }
        return wifiManager.isWpa3SaeSupported();
    }

    /**
     * Remove the suggestion for the last stored credentials.
     */
    public static void removeSuggestion(FragmentActivity activity, boolean useWpa2) {
        // Reads the last credentials under the keys that addSuggestion writes. If either is empty,
        // nothing is removed and there is no pause.
        String lastSsid = StringUtils.getString("DATA_STORE_LAST_SSID_KEY");
        String lastPassword = StringUtils.getString("DATA_STORE_LAST_PASSWORD_KEY");
        if (TextUtils.isEmpty(lastSsid) || TextUtils.isEmpty(lastPassword)) {
            return;
        }
        WifiNetworkSuggestion suggestion = buildSuggestion(lastSsid, lastPassword, useWpa2);
        List<WifiNetworkSuggestion> list = new ArrayList<>();
        list.add(suggestion);
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).removeNetworkSuggestions(list);
        try {
            // In connectToNetwork this one-second pause falls between removing the old suggestion
            // and adding the new one. An interrupt ends it early and is swallowed.
            Thread.sleep(1000);
        } catch (Exception exception) {
            synchronized (ThreadLock.class) {
            }
        }
    }
}
