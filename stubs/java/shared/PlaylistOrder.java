/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package shared;

/**
 * The order in which the playlist's items play: here their own order, so only the count is kept.
 */
public final class PlaylistOrder {

    public final int length;

    public PlaylistOrder(int length) {
        this.length = length;
    }

    public PlaylistOrder cloneAndRemove(int count) {
        return new PlaylistOrder(length - count);
    }
}
