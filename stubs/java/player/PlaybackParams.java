/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package player;

/** Playback speed and pitch. */
public final class PlaybackParams {
    public final float speed;
    public final float pitch;

    public PlaybackParams(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
