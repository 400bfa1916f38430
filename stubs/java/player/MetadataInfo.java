/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package player;

/** The media metadata the player reports. */
public final class MetadataInfo {
    public final String title;

    public MetadataInfo(String title) {
        this.title = title;
    }
}
