/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.player;

public final class TrackFormat {
    public String mimeType;
    public int width = -1;
    public int height = -1;

    public TrackFormatBuilder toBuilder() {
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.mimeType = mimeType;
        builder.width = width;
        builder.height = height;
        return builder;
    }
}
