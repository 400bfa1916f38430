/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package accelerometer;

import app.storage.StorageHolder;
import media.MediaTimeline;

/** The player as the queue tracker reads it. */
public class ExoPlayerImpl extends player.ExoPlayerImpl implements StorageHolder {
    public ExoPlayerImpl(android.content.Context context) {
        super(context);
    }
}
