/*
 * Stand-in for the video player engine (no player library is on the class path here): it keeps the
 * player's state and tells its listeners on the thread it was made on, but decodes nothing, so
 * preparing a media item reports that no decoder here can play it.
 */
package player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import media.MediaItemDefaults;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl {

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
    private final Handler handler;

    public ExoPlayerImpl(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        this.applicationLooper = looper != null ? looper : Looper.getMainLooper();
        this.handler = new Handler(applicationLooper);
    }

    public void verifyThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void setMediaItem(MediaItemDefaults mediaItem) {
        verifyThread();
        this.mediaItem = mediaItem;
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
            listeners.sendEvent(10, listener -> listener.onPlayerError(error));
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyThread();
        this.playWhenReady = playWhenReady;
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
        if (playbackState != state) {
            playbackState = state;
            listeners.sendEvent(4, listener -> listener.onPlaybackStateChanged(state));
        }
    }
}
