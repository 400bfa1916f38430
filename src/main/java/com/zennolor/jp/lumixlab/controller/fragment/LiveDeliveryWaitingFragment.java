/*
 * Shows the selected camera's firmware text and icon with the streaming URL, and offers buttons
 * that start a live delivery. initData reads shared application state (the camera view model, the
 * stored URL and the static device list) and sets up the views. initViews binds the buttons to
 * helper listeners that are told apart by an index. onInitialized runs stopStreaming when a URL is
 * already set. Results arrive by a local broadcast whose receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import app.util.StringUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.CameraModelRegistry;
import app.analytics.ThreadLock;

import androidx.viewbinding.ViewBinding;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.DeliveryClickListener;
import app.solvirix.ui.DeliveryStateRunnable;
import app.solvirix.ui.DelayedDismissDialog;
import app.solvirix.ui.LiveDeliveryResultReceiver;
import app.solvirix.ui.LiveStartClickListener;
import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.TextDialogFragment;

import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.binding.LiveDeliveryBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.widget.CameraConnectionClickListener;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;

import java.util.ArrayList;
import java.util.HashMap;

import broadcast.BroadcastSender;

public class LiveDeliveryWaitingFragment extends BaseCameraFragment<LiveDeliveryBinding> {

    /**
     * Created on the first showProgress call and reused after that, so the fragment holds at most
     * one loading dialog.
     */
    public DelayedDismissDialog loadingDialog;
    /**
     * Starts empty and is replaced in initData. An empty or null value disables the header action,
     * hides the URL rows, skips stopStreaming in onInitialized, and makes onDestroyView reset the
     * status bar.
     */
    public String streamingUrl = "";
    /**
     * Reset to null at the start of each stopStreaming call.
     */
    public Boolean pendingState = null;
    /**
     * Stays false when the device list has no value, because it is set only inside that null
     * check.
     */
    public boolean isLiveCapable = false;
    /**
     * Read from the arguments in initListeners. It picks "YouTube" or "RTMPS" as the platform sent
     * with the screen-tracking event.
     */
    public boolean useYouTube = false;
    public CameraTransferViewModel cameraModel;
    public LiveDeliveryResultReceiver resultReceiver;

    /**
     * A static one-shot flag. When it is true, the next initData skips screen tracking and clears
     * it, so only a single entry goes untracked.
     */
    public static boolean suppressTracking;

    /**
     * A static helper that takes the fragment explicitly. It shows the dialog synchronously
     * through that fragment's child manager under a fixed tag.
     */
    public static void showErrorDialog(LiveDeliveryWaitingFragment fragment, String msg) {
        TextDialogFragment dialog = new TextDialogFragment();
        dialog.message = msg;
        dialog.showNow(fragment.getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LiveDeliveryBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        cameraModel = LlcApplication.getContext().cameraViewModel;
        streamingUrl = LlcApplication.getContext().getStreamingUrl();
        if (CameraTransferViewModel.deviceList.getValue() != null) {
            // Casts the raw list. selectedIndex must be a valid index into it, or get throws
            // IndexOutOfBoundsException.
            CameraConnection currentCamera = (CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue())
                    .get(cameraModel.selectedIndex);
            binding.cameraInfoText.setText(currentCamera.firmwareVersion);
            int cameraIcon = CameraModelRegistry.getIconResId(currentCamera.deviceId);
            // -1 means the registry has no icon for this device, so the layout's default image
            // stays.
            if (-1 != cameraIcon) {
                binding.cameraIconImage.setImageResource(cameraIcon);
            }
            isLiveCapable = CameraModelRegistry.isSecondaryFlag(currentCamera.deviceId);
        }
        binding.streamingUrlText.setText(streamingUrl);
        // INVISIBLE rather than GONE keeps the hidden URL rows' space in the layout.
        if (TextUtils.isEmpty(streamingUrl)) {
            binding.header.actionButton.setEnabled(false);
            binding.header.actionButton.getDrawable().setColorFilter(new PorterDuffColorFilter(LlcApplication.getContext().getColor(2131099848),
                    PorterDuff.Mode.SRC_ATOP));

            binding.streamingUrlLabel.setVisibility(View.INVISIBLE);
            binding.streamingUrlText.setVisibility(View.INVISIBLE);
            binding.urlActionButton.setVisibility(View.INVISIBLE);

        }
        // Either clears the one-shot suppression or, when tracking is enabled, reports this
        // screen.
        if (suppressTracking) {
            suppressTracking = false;
        } else if (AnalyticsTracker.isTrackingEnabled()) {
            synchronized (ThreadLock.class) {
            }
            HashMap params = StringUtils.newHashMap("ActionName", "LiveDistributionStreaming");
            // The platform reflects useYouTube as it stands when initData runs; the field is
            // assigned from the arguments in initListeners.
            params.put("LiveDistributionPlatform", useYouTube ? "YouTube" : "RTMPS");
            AnalyticsTracker.trackScreen("\u30e9\u30a4\u30d6\u914d\u4fe1\u30b9\u30c8\u30ea\u30fc\u30df\u30f3\u30b0\u753b\u9762", params);
        }
    }

    @Override
    public final void initViews() {
        binding.header.actionButton.setOnClickListener(new DeliveryClickListener(this, 0));
        binding.urlActionButton.setOnClickListener(new DeliveryClickListener(this, 1));
        binding.startButton.setOnClickListener(new CameraConnectionClickListener(getChildFragmentManager(),
                new LiveStartClickListener(this, 0)));
        binding.alternateStartButton.setOnClickListener(new CameraConnectionClickListener(getChildFragmentManager(),
                new LiveStartClickListener(this, 1)));
    }

    @Override
    public final void initListeners() {
        if (null != getArguments()) {
            useYouTube = getArguments().getBoolean("BUNDLE_KEY_LIVE_DELIVERY");
        }
        binding.header.actionButton.getDrawable().setColorFilter(new PorterDuffColorFilter(LlcApplication.getContext().getColor(2131099849),
                PorterDuff.Mode.SRC_ATOP));
        // The title and the action icon share one color resource, set here after the icon's tint
        // in initData.
        binding.header.titleText.setText(getString(2132017700));
        binding.header.titleText.setTextColor(LlcApplication.getContext().getColor(2131099849));
    }

    @Override
    public final void onInitialized() {
        // Runs only with a URL set, which shows the progress dialog and checks the camera's BLE
        // state.
        if (!TextUtils.isEmpty(streamingUrl)) {
            stopStreaming();
        }
    }

    /**
     * A missing device list counts as disconnected. When connected, DeliveryStateRunnable variant
     * 0 runs on a new background thread; otherwise variant 1 is posted to the UI thread, which
     * needs the fragment attached for requireActivity.
     */
    public final void stopStreaming() {
        showProgress(true);
        pendingState = null;
        BleConnectionState currentState = BleConnectionState.BLE_STATE_DISCONNECTED;
        if (CameraTransferViewModel.deviceList.getValue() != null) {
            CameraConnection currentConnection = (CameraConnection) ((ArrayList) CameraTransferViewModel.deviceList.getValue())
                    .get(cameraModel.selectedIndex);
            currentState = currentConnection.bleState;
        }
        if (currentState == BleConnectionState.BLE_STATE_CONNECTED) {
            new Thread(new DeliveryStateRunnable(this, 0)).start();
        } else {
            FragmentActivity activity = requireActivity();
            activity.runOnUiThread(new DeliveryStateRunnable(this, 1));
        }
    }

    /**
     * Idempotent. The isAdded checks make a repeated show or a dismiss of an unshown dialog return
     * early, so callers may call it in any state.
     */
    public final void showProgress(boolean show) {
        if (null == loadingDialog) {
            loadingDialog = new DelayedDismissDialog();
        }
        if (show) {
            if (loadingDialog.isAdded()) {
                return;
            }
            // showNow commits synchronously, so isAdded is already true for any later call.
            loadingDialog.showNow(getChildFragmentManager(), "");
        } else {
            if (!loadingDialog.isAdded()) {
                return;
            }
            loadingDialog.dismissNow();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setStatusBarStyle(-1, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The status bar is restored only on the no-URL path; with a URL set it keeps the style
        // chosen in onCreateView.
        if (TextUtils.isEmpty(streamingUrl)) {
            setStatusBarStyle(LlcApplication.getContext().getColor(2131099682), 0);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Null only before the first onResume. Each resume creates a fresh receiver, and this
        // unregisters the one from the latest resume.
        if (null != resultReceiver) {
            BroadcastSender.getInstance(LlcApplication.getContext()).unregisterReceiver(resultReceiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resultReceiver = new LiveDeliveryResultReceiver(this);
        // Registered through the app's local BroadcastSender, so only broadcasts sent through that
        // sender with this action reach the receiver.
        IntentFilter broadcastReceiver = new IntentFilter("BROADCAST_LIVE_STREAMING_ACTION_RESULT");
        BroadcastSender.getInstance(LlcApplication.getContext()).registerReceiver(broadcastReceiver, resultReceiver);
    }
}
