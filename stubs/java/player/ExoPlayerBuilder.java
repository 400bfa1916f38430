/* Part of the stand-in for the video player engine (see player/ExoPlayerImpl.java). */
package player;

import android.content.Context;

public final class ExoPlayerBuilder {

    public final Context context;

    public ExoPlayerBuilder(Context context) {
        this.context = context;
    }

    public ExoPlayerImpl build() {
        return new ExoPlayerImpl(context);
    }
}
