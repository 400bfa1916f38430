/*
 * Runs one piece of the live delivery flow for a LiveDeliveryFragment, chosen by step. Steps 0 and
 * 2 show the same string-resource message in a TextDialogFragment. Step 1 records an analytics
 * action, then either posts step 2 to the UI thread for the cinema platform or runs a
 * DeviceQueueRunner on the camera view model. Every other step, such as 3, navigates to the
 * connection type screen and hides a main panel view.
 */
package app.solvirix.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryFragment;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.analytics.ThreadLock;

/**
 * Runs one step of the live delivery flow, chosen by {@code step}.
 */
public final class LiveDeliveryTask implements Runnable {
    public final int step;
    public final LiveDeliveryFragment fragment;

    public LiveDeliveryTask(LiveDeliveryFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                Fragment fragment = this.fragment;
                String message = fragment.getString(2132017747);
                TextDialogFragment dialog = new TextDialogFragment();
                dialog.message = message;
                // showNow commits at once and throws if the fragment manager has already saved its
                // state, so this step needs the main thread and an active fragment.
                dialog.showNow(fragment.getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                break;
            }
            case 1: {
        LiveDeliveryFragment fragment = this.fragment;
        // Analytics
        if (AnalyticsTracker.isTrackingEnabled()) {
            synchronized (ThreadLock.class) {
            }
            final HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("ScreenName",
                    "ライブ配信プラットフォーム選択画面");
            dataMap.put("LiveDistributionPlatform",
                    "RTMPS");
            AnalyticsTracker.trackAction(
                    "LiveDistributionPlatformSelectionTap",
                    dataMap);
        }
        // equalsIgnoreCase is called on the constant, so a null platformName takes the else branch
        // instead of throwing.
        if ("cinema".equalsIgnoreCase(fragment.platformName)) {
            // LiveDeliveryCallbacks runs step 1 on a new thread, so the dialog step is posted to
            // the UI thread rather than run here.
            fragment.requireActivity().runOnUiThread(new LiveDeliveryTask(fragment,2));
        } else {
            CameraTransferViewModel cameraViewModel = fragment.cameraViewModel;
            DeviceQueueRunner runner = new DeviceQueueRunner(cameraViewModel);
            // The delivery callback is in place before the read goes out on this thread.
            fragment.cameraViewModel.stepAction = new LiveDeliveryCallbacks(fragment);
            runner.run();
        }
        break;
            }
            case 2: {
                Fragment fragment = this.fragment;
                String message = fragment.getString(2132017747);
                TextDialogFragment dialog = new TextDialogFragment();
                dialog.message = message;
                dialog.showNow(fragment.getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                break;
            }
            default: {
                // NavController and view lookups must run on the main thread, and execute2 in
                // LiveDeliveryCallbacks posts this step there.
                Fragment fragment2 = this.fragment;
                Bundle bundle2 = new Bundle();
                // The destination receives BUNDLE_KEY_LIVE_DELIVERY set to false in its arguments.
                bundle2.putBoolean("BUNDLE_KEY_LIVE_DELIVERY", false);

                NavHostFragment.findNavController(fragment2).navigate(R.id.connectionTypeFragment, bundle2);
                fragment2.requireActivity().findViewById(R.id.main_panasonic_id_msg).setVisibility(View.GONE);
            }
        }
    }
}
