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
    /** One timeline per holder, in playlist order. */
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(List<?> holders, PlaylistOrder shuffleOrder) {
        super(holders);
        this.shuffleOrder = shuffleOrder;
        this.timelines = new MediaTimeline[holders.size()];
        for (int i = 0; i < timelines.length; i++) {
            timelines[i] = new MediaTimeline(java.util.Collections.singletonList(holders.get(i)));
        }
    }
}
