/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.core;

import media.MediaTimeline;
import source.PeriodId;

/** Names the playback session of a media period: one session per period uid of the timeline. */
public final class SessionIds {
    public String idFor(MediaTimeline timeline, PeriodId periodId) {
        return timeline.getIndexOfPeriod(periodId.periodUid) + ":" + periodId.periodUid;
    }
}
