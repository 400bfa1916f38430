/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.player;

/** Where playback stood: the window and its position. */
public final class PlaybackPosition {
    public final int windowIndex;
    public final long positionMs;

    public PlaybackPosition(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }
}
