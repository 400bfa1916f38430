/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package player;

/** The playback device and its volume range. */
public final class DeviceDetails {
    public final int minVolume;
    public final int maxVolume;

    public DeviceDetails(int minVolume, int maxVolume) {
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }
}
