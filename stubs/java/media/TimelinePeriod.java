/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package media;

/**
 * One period of a timeline, filled in by MediaTimeline.getPeriodByUid: here the whole media item.
 */
public final class TimelinePeriod {
    public Object uid;
    public int windowIndex;
    /** Where the period starts in its window; 0 here, a period being the whole item. */
    public long positionInWindowUs;
}
