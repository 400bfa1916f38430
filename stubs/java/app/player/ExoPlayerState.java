/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.player;

import android.util.SparseBooleanArray;

/** The set of event flags raised together. */
public final class ExoPlayerState {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    /** The flag at position index of the set. */
    public int flagAt(int index) {
        return flags.keyAt(index);
    }
}
