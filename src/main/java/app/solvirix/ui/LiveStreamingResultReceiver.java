/*
 * Turns the result broadcast from a live-streaming start into the next step of a
 * LiveDeliverySettingFragment. Only the result action is handled. Its loading dialog is dismissed
 * first, and then the integer result extra decides what happens. Result 0 builds a streaming URL
 * from the fragment's fields, stores it and navigates to the player; result 3 shows nothing; every
 * other value shows an error dialog whose message depends on the code.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.ThreadLock;
import app.binding.FragmentLiveDeliverySettingBinding;
import app.camera.CameraConnection;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;

import java.nio.charset.StandardCharsets;

public final class LiveStreamingResultReceiver extends BroadcastReceiver {
    public final LiveDeliverySettingFragment fragment;

    public LiveStreamingResultReceiver(LiveDeliverySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "BROADCAST_LIVE_STREAMING_ACTION_RESULT")) {
            LiveDeliverySettingFragment liveDeliverySettingFragment = this.fragment;
            liveDeliverySettingFragment.loadingDialog.dismiss();
            // A missing extra yields 255, which matches no listed code, so it shows the general
            // error message.
            int intExtra = intent.getIntExtra("BROADCAST_LIVE_STREAMING_ACTION_RESULT_EXTRA", 255);
            MutableLiveData titleStatus = LiveDeliverySettingFragment.titleStatus;
            synchronized (ThreadLock.class) {
            }
            if (intExtra == 0) {
                // While a connection is still pending, a success result neither stores a URL nor
                // navigates.
                if (!liveDeliverySettingFragment.connectionPending) {
                    if (liveDeliverySettingFragment.rtmpEnabled) {
                        CameraConnection cameraConnection = liveDeliverySettingFragment.settings;
                        // With RTMP enabled, the password field's text is copied into the camera
                        // connection's Wi-Fi password, trimmed of leading and trailing whitespace.
                        byte[] bytes = ((FragmentLiveDeliverySettingBinding) liveDeliverySettingFragment.binding).passwordInput.getText().toString().getBytes(StandardCharsets.UTF_8);
                        cameraConnection.wifiPassword = new String(bytes, StandardCharsets.UTF_8).trim();
                    }
                    StringBuilder urlBuilder = new StringBuilder();
                    StringBuilder hostBuilder = new StringBuilder();
                    // Live delivery combines a fixed short-link host with the stream key.
                    // Otherwise the saved title and saved description are used, so a saved title X
                    // and description Y give X/Y.
                    hostBuilder.append(liveDeliverySettingFragment.isLiveDelivery ? "https://youtu.be" : liveDeliverySettingFragment.savedTitle);
                    hostBuilder.append("/");
                    urlBuilder.append(hostBuilder.toString());
                    urlBuilder.append(liveDeliverySettingFragment.isLiveDelivery ? liveDeliverySettingFragment.streamKeyText : liveDeliverySettingFragment.savedDescription);
                    String streamingUrl = urlBuilder.toString();
                    LlcApplication.getContext().setStreamingUrl(streamingUrl);
                    Bundle bundle = new Bundle();
                    // Passes the same live-delivery flag that chose the URL parts on to the player
                    // destination.
                    bundle.putBoolean("BUNDLE_KEY_LIVE_DELIVERY", liveDeliverySettingFragment.isLiveDelivery);
                    NavHostFragment.findNavController(liveDeliverySettingFragment).navigate(R.id.action_frag_live_delivery_setting_to_nav_frag_live_delivery_player, bundle);
                }
            } else if (intExtra == 1) {
                // Each of the remaining codes maps to its own string resource, loaded from the
                // application context.
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017727));
            } else if (intExtra == 3) {
                // Code 3 leaves the screen unchanged, with no dialog and no navigation.
                synchronized (ThreadLock.class) {
                }
            } else if (intExtra == 4) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017726));
            } else if (intExtra == 5) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017747));
            } else if (intExtra == 6) {
                // Code 6 chooses between two messages, depending on whether USB is enabled on the
                // fragment.
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(liveDeliverySettingFragment.usbEnabled ? 2132017736 : 2132017729));
            } else if (intExtra == 7) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017730));
            } else if (intExtra == 8) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017745));
            } else if (intExtra == 9) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017746));
            } else if (intExtra == 10) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017728));
            } else if (intExtra == 11) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017732));
            } else if (intExtra == 13) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017724));
            } else if (intExtra == 14) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017725));
            } else if (intExtra == 15) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017748));
            } else if (intExtra == 16) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017744));
            } else if (intExtra == 17) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017737));
            } else if (intExtra == 18) {
                liveDeliverySettingFragment.showErrorDialog(LlcApplication.getContext().getString(2132017738));
            } else {
                // Codes 2 and 12, and any unlisted value including the 255 default, fall through
                // to a general message taken from the fragment's own resources.
                liveDeliverySettingFragment.showErrorDialog(liveDeliverySettingFragment.getString(2132017733));
            }
        }
    }
}
