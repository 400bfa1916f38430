/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

import android.os.Handler;
import android.os.Looper;

import media.MediaTimeline;
import media.TimelinePeriod;
import media.TimelineWindow;

import utils.MessageHandler;

/**
 * The player's playback side. It decodes nothing; it acknowledges each playlist change that the
 * player sends it (message 20: items removed).
 */
public final class InternalPlayer {

    public final MessageHandler handler;

    public InternalPlayer(ExoPlayerImpl player, Looper looper) {
        this.handler = new MessageHandler(new Handler(looper, message -> {
            player.pendingOperationAcks--;
            return true;
        }));
    }

    /**
     * The first period after oldPeriodUid in the old timeline that the new timeline still holds,
     * or null.
     */
    public static Object resolveSubsequentPeriod(TimelineWindow window, TimelinePeriod period, int repeatMode, boolean shuffleModeEnabled,
                                                 Object oldPeriodUid, MediaTimeline oldTimeline, MediaTimeline newTimeline) {
        for (int index = oldTimeline.getIndexOfPeriod(oldPeriodUid) + 1; index < oldTimeline.getWindowCount(); index++) {
            Object uid = oldTimeline.periodUids.get(index);
            if (newTimeline.getIndexOfPeriod(uid) != -1) {
                return uid;
            }
        }
        return null;
    }
}
