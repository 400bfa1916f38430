/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package player;

import media.MediaPeriodKey;
import media.MediaTimeline;

/** The playback state the engine publishes. */
public final class PlaybackState {
    public MediaTimeline timeline;
    public MediaPeriodKey periodId;
    public long discontinuityStartPositionUs;
    public long positionUs;
}
