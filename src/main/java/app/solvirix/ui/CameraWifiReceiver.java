/*
 * Reacts to the camera-to-camera Wi-Fi connect broadcast by navigating from the owning camera
 * fragment, with a bundle naming the camera destination and action mode 5, and then detaching that
 * fragment's view-lifecycle observers from the shared device list.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

public final class CameraWifiReceiver extends BroadcastReceiver {
    public final CameraFragment fragment;

    public CameraWifiReceiver(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("BROADCAST_ACTION_CAMERA_TO_CAMERA_WIFI_CONNECT".equals(intent.getAction())) {
            Fragment fragment = this.fragment;
            // Any exception from navigation or observer removal is caught and ignored; if navigate
            // throws, the observers stay attached.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_DESTINATION", "camera");
                bundle.putByte("BUNDLE_KEY_ACTION_MODE", (byte) 5);
                NavHostFragment.findNavController(fragment).navigate(2131361872, bundle);
                LlcApplication.getContext().cameraViewModel.deviceList.removeObservers(fragment.getViewLifecycleOwner());
            } catch (Exception e) {
            }
        }
    }
}
