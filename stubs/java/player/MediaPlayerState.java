/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

/**
 * The player as the video views and the renderer hold it; they reach it as ExoPlayerImpl.
 */
public interface MediaPlayerState {
}
