/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.player;

public final class TrackFormatBuilder {
    public String mimeType;
    public int width = -1;
    public int height = -1;

    public TrackFormat build() {
        TrackFormat format = new TrackFormat();
        format.mimeType = mimeType;
        format.width = width;
        format.height = height;
        return format;
    }
}
