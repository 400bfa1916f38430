/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.codec;

import app.player.TrackFormat;

public final class CodecInfo {
    public String name;
    public String mimeType;

    public boolean supports(TrackFormat format, boolean seamless) {
        return mimeType != null && mimeType.equals(format.mimeType);
    }
}
