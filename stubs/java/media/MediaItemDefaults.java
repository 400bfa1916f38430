/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package media;

import android.net.Uri;

/**
 * A media item for the player: the URI of what it plays.
 */
public final class MediaItemDefaults {

    public final Uri uri;

    public MediaItemDefaults(Uri uri) {
        this.uri = uri;
    }

    public static MediaItemDefaults fromUri(String uri) {
        return new MediaItemDefaults(Uri.parse(uri));
    }
}
