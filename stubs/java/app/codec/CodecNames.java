/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.codec;

import app.player.TrackFormat;

public final class CodecNames {
    private CodecNames() {
    }

    /** The MIME type a codec may also be listed under; null when there is none. */
    public static String alternateMimeType(TrackFormat format) {
        return null;
    }
}
