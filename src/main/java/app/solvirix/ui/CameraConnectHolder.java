/*
 * Holds one CameraWifiConnectFragment reference, set in the constructor and never changed.
 */
package app.solvirix.ui;

import androidx.annotation.NonNull;

import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

public final class CameraConnectHolder {
    public final CameraWifiConnectFragment fragment;

    public CameraConnectHolder(@NonNull final CameraWifiConnectFragment fragment) {
        this.fragment = fragment;
    }
}
