/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

/**
 * Tells a listener the player's new volume.
 */
public final class VolumeChangeCommand implements ExoPlayerImpl.ListenerEvent {

    public final float volume;

    public VolumeChangeCommand(float volume) {
        this.volume = volume;
    }

    @Override
    public void invoke(PlayerListener listener) {
        listener.onVolumeChanged(volume);
    }
}
