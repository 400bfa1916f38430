/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package media;

/**
 * One window of a timeline, filled in by MediaTimeline.getWindow: here one media item.
 */
public final class TimelineWindow {
    public Object uid;
    public long defaultPositionUs;
}
