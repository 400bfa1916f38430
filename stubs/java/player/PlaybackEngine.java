/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package player;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import media.TimelinePeriod;

/** The engine side of the player: output surface, pending acknowledgements and published state. */
public abstract class PlaybackEngine {
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public PlaybackState playbackInfo;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public final List<MediaSourceSnapshot> mediaSourceHolders = new ArrayList<>();
    public final TimelinePeriod period = new TimelinePeriod();

    public abstract void removeSurfaceCallbacks();

    public abstract void setVideoOutput(Surface surface);

    public abstract void notifySurfaceSizeChanged(int width, int height);

    public abstract void updatePlaybackInfo(PlaybackState info, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionMs, int mediaItemTransitionReason);
}
