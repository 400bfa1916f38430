/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.video;

public final class FrameReleaseHelper {
    public long frameDurationNs;
    public long frameOffsetNs;
}
