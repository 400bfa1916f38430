/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.core;

import java.util.HashMap;

import app.engine.PlayerFault;

/** The playback metrics that the listener actions write into. */
public final class MetricsState {
    public PlayerFault pendingFault;
    public int lastLoadKind;
    public int droppedTotal;
    public int skippedTotal;
    public boolean sawKindOne;
    public int lastKind;
    public ServiceBinder pendingVideoFormat;
    public final SessionIds sessionIds = new SessionIds();
    /** Per session id: total played duration and number of counted events. */
    public final HashMap<String, Long> durations = new HashMap<>();
    public final HashMap<String, Long> counts = new HashMap<>();
}
