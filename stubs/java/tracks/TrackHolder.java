/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package tracks;

import player.MetadataInfo;

/** Holds the player whose metadata changed. */
public final class TrackHolder {
    public static final class HeldPlayer {
        public MetadataInfo metadata;
    }

    public final HeldPlayer player = new HeldPlayer();
}
