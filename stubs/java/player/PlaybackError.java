/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

/**
 * Why the player cannot play its media item.
 */
public final class PlaybackError extends Exception {
    public PlaybackError(String message) {
        super(message);
    }
}
