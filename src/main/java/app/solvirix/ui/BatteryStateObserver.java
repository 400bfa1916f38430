/*
 * Turns byte values from observed LiveData into steps of a Wi-Fi connect fragment, with behaviour
 * fixed by the mode given at construction. Mode 0 detaches every transferProgress observer tied to
 * the fragment's view lifecycle. Any other mode acts only on the value 1, and only while
 * CameraActionReceiver has not set suppressNavigation. It then proceeds at once, or registers a
 * WifiInfoReadListener on the view model's changeSupport.
 */
package app.solvirix.ui;

import androidx.lifecycle.Observer;

import app.analytics.ThreadLock;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

/**
 * Observer used by {@code CameraWifiConnectFragment}.
 * Mode 0 stops observing the view model's transfer progress.
 * Other modes continue the connection once the value 1 arrives: right away when the
 * Wi-Fi info has been read, otherwise through a {@link WifiInfoReadListener}.
 */
public final class BatteryStateObserver implements Observer {

    public final CameraWifiConnectFragment fragment;
    public final int mode;

    public BatteryStateObserver(CameraWifiConnectFragment cameraWifiConnectFragment, int i) {
        this.mode = i;
        this.fragment = cameraWifiConnectFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        CameraWifiConnectFragment fragment = this.fragment;
        // The cast runs before the mode is checked, so a value that is not a Byte throws
        // ClassCastException in every mode. A null value gets through here but fails at byteValue
        // in the non-zero modes.
        Byte b = (Byte) obj;
        switch (i) {
            case 0:
                synchronized (ThreadLock.class) {
                }
                fragment.viewModel.transferProgress.removeObservers(fragment.getViewLifecycleOwner());
                return;
            default:
                synchronized (ThreadLock.class) {
                }
                if (b.byteValue() == 1 && !fragment.suppressNavigation) {
                    // Once the Wi-Fi info has been read, viewShown is always set. handleTimeout
                    // runs only while timeoutHandled is still false.
                    if (fragment.viewModel.wifiInfoReadComplete) {
                        fragment.viewShown = true;
                        if (!fragment.timeoutHandled) {
                            fragment.handleTimeout();
                            return;
                        }
                        return;
                    }
                    CameraTransferViewModel viewModel = fragment.viewModel;
                    WifiInfoReadListener listener = new WifiInfoReadListener(fragment);
                    viewModel.changeSupport.addPropertyChangeListener(listener);
                }
                return;
        }
    }
}
