/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.extractor;

public final class StreamInfo {
    public long sampleRate;
    public long sampleCount;
}
