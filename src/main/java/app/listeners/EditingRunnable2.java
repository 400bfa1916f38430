/*
 * Runs one of two actions on the EditingActivity held by its EditingParams owner, chosen by mode.
 * Mode 0 passes a string resource to handleShareMessage. Any other mode clicks the video control
 * button, but only when a player exists and is playing.
 */
package app.listeners;

import app.binding.VideoCutBinding;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class EditingRunnable2 implements Runnable {
    public final EditingParams owner;
    public final int mode;

    public EditingRunnable2(EditingParams owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only 0 is special. Every other value, including negatives, takes the player branch.
        switch(this.mode) {
            case 0:
                EditingActivity editingActivity = this.owner.activity;
                String message = editingActivity.getString(2132017466);
                int requestCode = EditingActivity.EDIT_REQUEST_CODE;
                editingActivity.handleShareMessage(message);
                return;
            default:
                EditingActivity playerActivity = this.owner.activity;
                player.ExoPlayerImpl player = playerActivity.videoPlayer;
                // With no player nothing happens. When the player is playing, the control button is
                // clicked in code.
                if (player != null) {
                    if (player.isPlaying()) {
                        ((VideoCutBinding)playerActivity.binding).controlButton.callOnClick();
                    }

                }
        }
    }
}
