/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package media;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's playlist as a timeline: one window a media item, each window one period that
 * starts with it; the media item is its period's uid.
 */
public class MediaTimeline {

    public static final long TIME_UNSET = -9223372036854775807L;

    public final List<Object> periodUids;

    public MediaTimeline(List<?> periodUids) {
        this.periodUids = new ArrayList<>(periodUids);
    }

    public boolean isEmpty() {
        return periodUids.isEmpty();
    }

    public int getWindowCount() {
        return periodUids.size();
    }

    public int getIndexOfPeriod(Object uid) {
        return periodUids.indexOf(uid);
    }

    public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        period.uid = uid;
        period.windowIndex = getIndexOfPeriod(uid);
        return period;
    }

    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        window.uid = periodUids.get(windowIndex);
        window.defaultPositionUs = 0L;
        return window;
    }

    /**
     * The period at a position of a window, and the position in that period; an unset position
     * is the window's default one.
     */
    public Pair<Object, Long> getPeriodPositionUs(TimelineWindow window, TimelinePeriod period, int windowIndex, long windowPositionUs) {
        getWindow(windowIndex, window, 0L);
        getPeriodByUid(window.uid, period);
        return Pair.create(window.uid, windowPositionUs == TIME_UNSET ? window.defaultPositionUs : windowPositionUs);
    }
}
