/*
 * Records the MP4 Lite support result from a probe player. A playback error writes the unable
 * state. Reaching ready queues an ActivityRunnable of kind 9 on the executor. Both paths then stop
 * and release the player, so one probe ends at its first result.
 */
package app.callback;

import app.analytics.PreferenceStore;
import app.core.ActivityRunnable;

import com.zennolor.jp.lumixlab.LlcApplication;

import player.ExoPlayerImpl;
import player.PlaybackError;
import player.PlayerListener;

/**
 * Listens to the player that probes whether this device plays the MP4 Lite clip.
 */
public final class DeviceStateListener implements PlayerListener {

    public final ExoPlayerImpl deviceState;

    public DeviceStateListener(LlcApplication application, ExoPlayerImpl player) {
        this.deviceState = player;
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
        PreferenceStore.getInstance().putValue("DEVICE_MP4LITE_SUPPORT_STATE_UNABLE", "DEVICE_MP4LITE_SUPPORT_STATE");
        ExoPlayerImpl player = this.deviceState;
        player.stop();
        player.release();
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // 3: the player is ready
        if (i == 3) {
            // The runnable is queued before the player is stopped and released.
            LlcApplication.executor.execute(new ActivityRunnable(this, 9));
            this.deviceState.stop();
            this.deviceState.release();
        }
    }
}
