/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

import media.MediaTimeline;

import source.PeriodId;

/**
 * What the player plays: its timeline, the period, the state and the position in the period.
 */
public final class PlaybackInfo {

    /**
     * The period uid while the timeline has none.
     */
    public static final Object NO_PERIOD = new Object();

    public final MediaTimeline timeline;
    public final PeriodId periodId;
    public final int playbackState;
    public final long positionUs;

    public PlaybackInfo(MediaTimeline timeline, PeriodId periodId, int playbackState, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.playbackState = playbackState;
        this.positionUs = positionUs;
    }

    public PlaybackInfo copyWithPlaybackState(int state) {
        return new PlaybackInfo(timeline, periodId, state, positionUs);
    }
}
