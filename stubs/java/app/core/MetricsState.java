/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.core;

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
}
