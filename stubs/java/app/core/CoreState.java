/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.core;

import com.google.common.collect.ImmutableList;

import app.storage.StorageHolder;
import media.MediaTimeline;
import source.PeriodId;

/** The media periods queued for playback and the ones playing and being read. */
public final class CoreState {
    public ImmutableList queue = ImmutableList.of();
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public Object period;
    public MediaTimeline timeline;

    /** The period that plays now: the playing one, else the first queued one. */
    public static PeriodId findCurrentPeriod(StorageHolder player, ImmutableList queue, PeriodId playingPeriod, Object period) {
        if (playingPeriod != null) {
            return playingPeriod;
        }
        return queue.isEmpty() ? null : (PeriodId) queue.get(0);
    }

    public void updateTimeline(MediaTimeline timeline) {
        this.timeline = timeline;
    }
}
