/*
 * Broadcast receiver for the live-streaming camera-start result. It ignores other actions and a
 * missing extra, which reads as the 255 default, and only a result of 2 acts. That result clears
 * the streaming URL, navigates to the remote shooting screen and hides the heading view. Other
 * results, or a missing nav controller, leave the screen unchanged.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavController;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

public final class LiveStreamingResultReceiver
 extends BroadcastReceiver {

    public final TransferBaseActivity activity;

    public LiveStreamingResultReceiver(TransferBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (!"BROADCAST_LIVE_STREAMING_ACTION_RESULT_CAMERA_START".equals(intentAction)) return;
        int resultData = intent.getIntExtra("BROADCAST_LIVE_STREAMING_ACTION_RESULT_EXTRA",
                255);
        if (resultData == 255) return;
        // A null nav host yields a null controller, and then nothing happens.
        NavHostFragment navHostFragment = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(2131363176);
        NavController navController = (navHostFragment != null) ? navHostFragment.getNavController() : null;

        if (navController != null) {
            if (resultData == 2) {
                LlcApplication.getContext().setStreamingUrl("");
                navController.navigate(R.id.RemoteShootingFragment, null, null);
                activity.findViewById(R.id.llHeading).setVisibility(View.GONE);
            }
        }

    }
}
