/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package util;

import java.util.HashSet;
import java.util.Set;

import player.PlayerListener;

/** One registered listener with the event flags gathered for it until the next flush. */
public final class ExoListenerEntry {
    public final PlayerListener listener;
    public final Set<Integer> flags = new HashSet<>();
    public boolean pendingFlush;
    public boolean released;

    public ExoListenerEntry(PlayerListener listener) {
        this.listener = listener;
    }
}
