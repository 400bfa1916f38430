/*
 * Stand-in for the video player engine (no player library is on the class path here): it keeps the
 * player's state and tells its listeners on the thread it was made on, but decodes nothing, so
 * preparing a media item reports that no decoder here can play it.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import android.util.Pair;

import media.MediaItemDefaults;
import media.MediaTimeline;
import media.Mp4Movie;
import media.TimelinePeriod;
import media.TimelineWindow;

import shared.PlaylistOrder;

import source.PeriodId;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl implements MediaPlayerState {

    public interface ListenerEvent {
        void invoke(PlayerListener listener);
    }

    /**
     * The listeners, told on the player's thread; eventFlag names the kind of event.
     */
    public final class Listeners {
        private final CopyOnWriteArrayList<PlayerListener> listeners = new CopyOnWriteArrayList<>();

        public void add(PlayerListener listener) {
            listeners.add(listener);
        }

        public void remove(PlayerListener listener) {
            listeners.remove(listener);
        }

        public void sendEvent(int eventFlag, ListenerEvent event) {
            for (PlayerListener listener : listeners) {
                event.invoke(listener);
            }
        }
    }

    public static final class AudioState {
        public float volumeMultiplier = 1f;
    }

    public final Context context;
    public final Looper applicationLooper;
    public final Listeners listeners = new Listeners();
    public final AudioState audioState = new AudioState();
    public float volume = 1f;
    public MediaItemDefaults mediaItem;
    public boolean playWhenReady;
    public int playbackState = 1;
    /** The size and length of the media item, read from its MP4 movie box (nothing is decoded). */
    public VideoSizeInfo videoSize = new VideoSizeInfo(0, 0);
    public long durationMs;
    /** The playlist: the media items, as its timeline holds them. */
    public final ArrayList<Object> mediaSourceHolderSnapshots = new ArrayList<>();
    public PlaylistOrder shuffleOrder = new PlaylistOrder(0);
    public PlaybackInfo playbackInfo;
    public final TimelineWindow window = new TimelineWindow();
    public final TimelinePeriod period = new TimelinePeriod();
    /** Playlist changes sent to the internal player and not yet acknowledged. */
    public int pendingOperationAcks;
    public final InternalPlayer internalPlayer;
    private final Handler handler;

    public ExoPlayerImpl(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        this.applicationLooper = looper != null ? looper : Looper.getMainLooper();
        this.handler = new Handler(applicationLooper);
        this.internalPlayer = new InternalPlayer(this, applicationLooper);
        this.playbackInfo = new PlaybackInfo(new PlaylistTimeline(mediaSourceHolderSnapshots, shuffleOrder), new PeriodId(PlaybackInfo.NO_PERIOD), 1, 0L);
    }

    public void verifyThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setMediaItem(MediaItemDefaults mediaItem) {
        verifyThread();
        this.mediaItem = mediaItem;
        mediaSourceHolderSnapshots.clear();
        mediaSourceHolderSnapshots.add(mediaItem);
        shuffleOrder = new PlaylistOrder(1);
        playbackInfo = new PlaybackInfo(new PlaylistTimeline(mediaSourceHolderSnapshots, shuffleOrder), new PeriodId(mediaItem), playbackState, 0L);
        Uri uri = mediaItem.uri;
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri)) {
            byte[] movie = Mp4Movie.movieBox(in);
            int[] size = Mp4Movie.videoSize(movie);
            videoSize = new VideoSizeInfo(size[0], size[1]);
            durationMs = Mp4Movie.durationMs(movie);
            VideoSizeInfo shown = videoSize;
            listeners.sendEvent(25, listener -> listener.onVideoSizeChanged(shown));
        } catch (IOException | RuntimeException e) {
            videoSize = new VideoSizeInfo(0, 0);
            durationMs = 0;
        }
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        return getContentPosition();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Playing means ready with play-when-ready set; nothing here becomes ready, as nothing is decoded. */
    public boolean isPlaying() {
        return playWhenReady && playbackState == 3;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public MediaTimeline getCurrentTimeline() {
        return playbackInfo.timeline;
    }

    /** The index of the playing item, -1 when there is none. */
    public int getCurrentWindowIndexInternal() {
        return playbackInfo.timeline.getIndexOfPeriod(playbackInfo.periodId.periodUid);
    }

    public int getCurrentMediaItemIndex() {
        return Math.max(0, getCurrentWindowIndexInternal());
    }

    public long getContentPosition() {
        return playbackInfo.positionUs / 1000;
    }

    public long getCurrentPositionUs(PlaybackInfo info) {
        return info.positionUs;
    }

    public void seekTo(long positionMs) {
        verifyThread();
        playbackInfo = new PlaybackInfo(playbackInfo.timeline, playbackInfo.periodId, playbackState, positionMs * 1000);
    }

    /** The period and the position in it at positionMs of a window; no period for index -1. */
    public Pair<Object, Long> resolvePeriodPosition(MediaTimeline timeline, int windowIndex, long positionMs) {
        if (windowIndex < 0 || windowIndex >= timeline.getWindowCount()) {
            return Pair.create(PlaybackInfo.NO_PERIOD, 0L);
        }
        return timeline.getPeriodPositionUs(window, period, windowIndex,
                positionMs == MediaTimeline.TIME_UNSET ? positionMs : positionMs * 1000);
    }

    /** What the player plays once the playlist is changed, before the internal player confirms it. */
    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, MediaTimeline timeline, Pair<Object, Long> periodPosition) {
        return new PlaybackInfo(timeline, new PeriodId(periodPosition.first), info.playbackState, periodPosition.second);
    }

    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int ignored, boolean seekProcessed,
                                   boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs, int mediaItemTransitionReason) {
        playbackInfo = info;
        setPlaybackState(info.playbackState);
    }

    /**
     * The renderers' messages; there are no renderers here, so nothing receives them.
     */
    public void sendRendererMessage(float value, int trackType, int messageType) {
    }

    /**
     * Without a media item the player ends at once; with one it reports, after this call returns,
     * that it cannot play it.
     */
    public void prepare() {
        verifyThread();
        if (playbackState != 1) {
            return;
        }
        if (mediaItem == null) {
            setPlaybackState(4);
            return;
        }
        setPlaybackState(2);
        PlaybackError error = new PlaybackError("No decoder here for " + mediaItem.uri);
        handler.post(() -> {
            playbackState = 1;
            playbackInfo = playbackInfo.copyWithPlaybackState(1);
            listeners.sendEvent(10, listener -> listener.onPlayerError(error));
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyThread();
        this.playWhenReady = playWhenReady;
    }

    /** Flips play-when-ready; answers true when the player is now paused (the editing screen's play icon). */
    public boolean togglePlay() {
        setPlayWhenReady(!playWhenReady);
        return !playWhenReady;
    }

    /**
     * Stops playing; the media item stays.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        setPlaybackState(1);
    }

    /**
     * Releases the player; it tells its listeners nothing more.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.listeners.clear();
        playbackState = 1;
    }

    private void setPlaybackState(int state) {
        playbackInfo = playbackInfo.copyWithPlaybackState(state);
        if (playbackState != state) {
            playbackState = state;
            listeners.sendEvent(4, listener -> listener.onPlaybackStateChanged(state));
            if (state == 4) {
                listeners.sendEvent(-1, listener -> listener.onPlaybackCompleted(this));
            }
        }
    }

    // The frame screen's names for the calls above (app.listeners.Template*Listener).
    public void d(MediaItemDefaults item) {
        setMediaItem(item);
    }

    public void y() {
        prepare();
    }

    public boolean isPrepared() {
        return isPlaying();
    }

    public void setPlaying(boolean playing) {
        setPlayWhenReady(playing);
    }

    public boolean a() {
        return isPlaying();
    }

    public long l() {
        return getCurrentPosition();
    }

    public long p() {
        return getDuration();
    }

    public boolean q() {
        return getPlayWhenReady();
    }
}
