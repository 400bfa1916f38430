/*
 * Handles the live streaming result broadcast for a LiveDeliveryWaitingFragment; broadcasts with
 * any other action are ignored entirely. For a matching action, it hides the progress indicator
 * and then acts on the integer result code. Code 0 means success, and the next step depends on the
 * fragment's three-state pendingState. Code 3 only hides the progress, and every other code shows
 * an error dialog with a code-specific message.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics.ThreadLock;
import app.solvirix.ui.DeviceQueueRunner;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryWaitingFragment;

public final class LiveDeliveryResultReceiver extends BroadcastReceiver {

    public final LiveDeliveryWaitingFragment fragment;

    public LiveDeliveryResultReceiver(LiveDeliveryWaitingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "BROADCAST_LIVE_STREAMING_ACTION_RESULT")) {
            // A missing extra reads as 0xFF, which matches no listed code and so falls through to
            // the generic error message at the end.
            int result = intent.getIntExtra("BROADCAST_LIVE_STREAMING_ACTION_RESULT_EXTRA", 0xFF);
            synchronized (ThreadLock.class) {}
            fragment.showProgress(false);
            if (result == 0) {
                // pendingState is a Boolean with three meanings, so the null check must come
                // first; unboxing null in the next test would throw.
                if (fragment.pendingState == null) {
                    final CameraTransferViewModel model = fragment.cameraModel;
                    // The sync task gets a DeviceQueueRunner as its follow-up and runs
                    // synchronously inside onReceive, after the model's stepAction is cleared.
                    MediaSyncRunnable task = new MediaSyncRunnable(model);
                    task.task = new DeviceQueueRunner(model);
                    fragment.cameraModel.stepAction = null;
                    task.run();
                } else if (fragment.pendingState) {
                    Bundle bundle = new Bundle();
                    // The next screen receives useYouTube under BUNDLE_KEY_LIVE_DELIVERY.
                    bundle.putBoolean("BUNDLE_KEY_LIVE_DELIVERY", fragment.useYouTube);
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_liveDelivery, bundle);
                } else {
                    // Turning delivery off clears the app-wide streaming URL, restyles the status
                    // bar, navigates, and then shows the activity's off icon. The icon lookup
                    // needs the fragment to be attached, since requireActivity throws otherwise.
                    LlcApplication.getContext().setStreamingUrl("");
                    int color = LlcApplication.getContext().getColor(2131099682);
                    fragment.setStatusBarStyle(color, 0);
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_liveDeliveryOff, null);
                    fragment.requireActivity().findViewById(R.id.liveDeliveryOffIcon).setVisibility(View.VISIBLE);
                }
            } else if (result == 1) {
                // For code 1, a true pendingState picks one message, while false or null pick
                // another, which is the same string as the generic fallback.
                if (fragment.pendingState != null && fragment.pendingState) {
                    LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017727));
                } else {
                    LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017733));
                }
            } else if (result == 4) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017732));
            } else if (result == 5) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017747));
            } else if (result == 6) {
                // Code 6 chooses between two messages based on isLiveCapable.
                final String errorMessage = fragment.isLiveCapable ? LlcApplication.getContext().getString(2132017736) : LlcApplication.getContext().getString(
                        2132017729);
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, errorMessage);
            } else if (result == 7) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017730));
            } else if (result == 8) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017745));
            } else if (result == 9) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017746));
            } else if (result == 10) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017728));
            } else if (result == 11) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017732));
            } else if (result == 12) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017727));
            } else if (result == 13) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017724));
            } else if (result == 14) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017723));
            } else if (result == 15) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017748));
            } else if (result == 16) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017744));
            } else if (result == 17) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017737));
            } else if (result == 18) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, LlcApplication.getContext().getString(2132017738));
            } else if (result != 3) {
                LiveDeliveryWaitingFragment.showErrorDialog(fragment, fragment.getString(2132017733));
            }
        }
    }
}
