/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

/**
 * What the player tells its listeners; each listener overrides what it needs.
 */
public interface PlayerListener {

    default void onPlayerError(PlaybackError error) {
    }

    /**
     * 1 idle, 2 buffering, 3 ready, 4 ended.
     */
    default void onPlaybackStateChanged(int state) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onVideoSizeChanged(VideoSizeInfo size) {
    }

    /** Playback reached the end of the media item. */
    default void onPlaybackCompleted(MediaPlayerState player) {
    }

    /** The playing position, in milliseconds. */
    default void onPlaybackProgress(int positionMs) {
    }

    default void onMetadataChanged(MetadataInfo metadata) {
    }

    default void onCuesChanged(cues.CueSet cues) {
    }

    default void onParametersChanged(PlaybackParams parameters) {
    }

    default void onDeviceChanged(DeviceDetails device) {
    }

    default void onListUpdated(java.util.List items) {
    }

    /** The player moved to another media item; reason says why. */
    default void onItemChanged(media.MediaItemDefaults item, int reason) {
    }
}
