/*
 * Receives the shutter action result broadcast for CameraFragment and acts only when the
 * application has a camera view model. A result byte of 0 leads one of two ways. In view model
 * state 1 it queues ActionRunnable 8. From state 2 it resets the state to 1 and navigates to the
 * shutter screen. Any other result resets the state to 1 and shows an error message.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import app.dispatch2.ActionRunnable;

/**
 * Handle BROADCAST_ACTION_SHUTTER_ACTION_RESULT.
 * Restore state and display error message
 */
public final class ShutterResultReceiver extends BroadcastReceiver {
    public final CameraFragment fragment;

    public ShutterResultReceiver(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("BROADCAST_ACTION_SHUTTER_ACTION_RESULT".equals(intent.getAction())
                && null != LlcApplication.getContext().cameraViewModel) {
            // The default of -1 means a broadcast without the extra is handled as a failure.
            byte result = intent.getByteExtra("INTENT_KEY_SHUTTER_ACTION_RESULT", (byte) -1);
            Fragment fragment = this.fragment;
            if (result == 0) {
                // check current state
                if (1 == LlcApplication.getContext().cameraViewModel.state) {
                    LlcApplication.executor.execute(new ActionRunnable(8));
                } else if (2 == LlcApplication.getContext().cameraViewModel.state) {
                    CameraTransferViewModel viewModel = LlcApplication.getContext().cameraViewModel;
                    // The state is set back to 1 and cachedBoolean cleared before navigating, the
                    // same reset the failure branch does.
                    viewModel.state = 1;
                    viewModel.cachedBoolean = null;
                    Bundle args = new Bundle();
                    args.putBoolean("BUNDLE_KEY_FROM_CAMERA", true);
                    // The action is defined from the live delivery destination, so navigate throws
                    // if the current destination has no such action.
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_nav_live_delivery_to_nav_shutter, args);
                }
            } else {
                CameraTransferViewModel viewModel = LlcApplication.getContext().cameraViewModel;
                viewModel.state = 1;
                viewModel.cachedBoolean = null;
                String errorMsg = fragment.getString(2132017201);
                LlcApplication.getContext().showMsg(errorMsg);
            }
        }
    }
}
