/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package player;

import media.MediaTimeline;

/** One media source of the playlist with its current timeline. */
public final class MediaSourceSnapshot {
    public MediaTimeline timeline;
}
