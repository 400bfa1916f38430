/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

import media.MediaTimeline;

import shared.PlaylistOrder;

import java.util.List;

/**
 * The timeline of the playlist's media items, in the play order.
 */
public final class PlaylistTimeline extends MediaTimeline {

    public final PlaylistOrder shuffleOrder;

    public PlaylistTimeline(List<?> holders, PlaylistOrder shuffleOrder) {
        super(holders);
        this.shuffleOrder = shuffleOrder;
    }
}
