/*
 * Runs one step of the live-delivery flow for the waiting fragment, chosen by type. Type 0 and the
 * default send the streaming-off command over the camera model's Bluetooth manager. Type 2 sends
 * the delivery-start command. Type 1 clears the stored streaming URL and navigates back. Types 2
 * and default set pendingState before writing, true for start and false for stop.
 */
package app.solvirix.ui;

import androidx.navigation.fragment.NavHostFragment;

import app.camera.StreamingCommand;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryWaitingFragment;

public final class DeliveryStateRunnable implements Runnable {

    public final int type;

    public final LiveDeliveryWaitingFragment fragment;

    public DeliveryStateRunnable(LiveDeliveryWaitingFragment liveDeliveryWaitingFragment, int type) {
        this.type = type;
        this.fragment = liveDeliveryWaitingFragment;
    }

    @Override
    public final void run() {
        switch (type) {
            // Unlike the default branch, type 0 stops streaming without touching pendingState.
            case 0 -> {
                // 停止直播
                fragment.cameraModel.bleManager.writeToLowerM(StreamingCommand.STREAMING_OFF.bytes);
            }

            case 1 -> {
                LlcApplication.getContext().setStreamingUrl("");
                // The URL is cleared first, then popBackStack removes the current destination from
                // the fragment's navigation stack.
                NavHostFragment.findNavController(fragment).popBackStack();
            }

            case 2 -> {
                // 开启直播
                fragment.pendingState = true;
                fragment.cameraModel.bleManager.writeToLowerM(StreamingCommand.DELIVERY_START.bytes);
            }

            default -> {
                // 停止直播
                fragment.pendingState = false;
                fragment.cameraModel.bleManager.writeToLowerM(StreamingCommand.STREAMING_OFF.bytes);
            }
        }
    }
}
