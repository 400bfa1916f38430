/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package media;

import android.net.Uri;

public final class MediaItemBuilder {

    public Uri uri;

    public MediaItemDefaults build() {
        return new MediaItemDefaults(uri);
    }
}
