/*
 * Connects a seek bar to EditingActivity's video player and its VideoCutBinding. pauseForSeek
 * pauses playback when a seek starts and records whether it was playing. updateSeekPreview moves
 * the frame overlay and time label while dragging. onSeekEnd moves the player to the chosen
 * position and leaves it paused. A seek source of 2 skips the toggle-icon update in both
 * pauseForSeek and onSeekEnd.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.widget.GalleryCallback;

import app.binding.VideoCutBinding;
import app.analytics.AppUtilManager;

/** Playback seek bar listener for EditingActivity. */
public final class PlaybackSeekListener implements GalleryCallback {
    public final EditingActivity activity;
    /**
     * Set from the player's state at the start of each seek, before playback is turned off.
     */
    public boolean wasPlaying;

    public PlaybackSeekListener(EditingActivity activity) {
        this.activity = activity;
        this.wasPlaying = false;
    }

    @Override
    public void pauseForSeek(int seekSource) {
        EditingActivity activity = this.activity;
        // Read before setPlayWhenReady(false); reading it afterwards could report the paused state
        // instead of the state before the seek.
        this.wasPlaying = activity.videoPlayer.isPlaying();
        activity.videoPlayer.setPlayWhenReady(false);

        // Seek source 2 leaves the toggle icons unchanged
        if (seekSource != 2) {
            activity.updateToggleIcons(true);
        }
    }

    @Override
    public void onSeekEnd(long position, float seekProgress, int seekSource) {
        EditingActivity activity = this.activity;
        activity.videoPlayer.seekTo(position);
        // The player stays paused after the seek whatever wasPlaying holds.
        activity.videoPlayer.setPlayWhenReady(false);

        if (seekSource != 2) {
            activity.updateToggleIcons(true);
        }

        VideoCutBinding binding = (VideoCutBinding) activity.binding;
        // The overlay's x is the progress coordinate minus the frame_overlay_offset dimension,
        // shifting it left by that amount.
        binding.frameOverlay.setX(seekProgress - activity.getResources().getDimension(R.dimen.frame_overlay_offset));

        // Integer division truncates, so a position of 65999 becomes 65 before formatting.
        String formatted = AppUtilManager.formatDuration(position / 1000L);
        ((VideoCutBinding) activity.binding).frameLabelText.setText(formatted);
    }

    @Override
    public void updateSeekPreview(long currentPosition, float progress) {
        EditingActivity activity = this.activity;
        VideoCutBinding binding = (VideoCutBinding) activity.binding;

        binding.frameOverlay.setX(progress - activity.getResources().getDimension(R.dimen.frame_overlay_offset));

        // A position of -1 or below moves the overlay only and keeps the previous label text.
        if (currentPosition > -1L) {
            String durationStr = AppUtilManager.formatDuration(currentPosition / 1000L);
            ((VideoCutBinding) activity.binding).frameLabelText.setText(durationStr);
        }
    }
}
