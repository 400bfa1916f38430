/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.core;

import app.storage.StorageHolder;
import secondaryToolAdapter.ErrorValue;
import source.PeriodId;

/** Collects a player's events: it holds the player and its queue tracker. */
public abstract class CoreController implements MediaListener {
    public StorageHolder player;
    public final CoreState queueTracker = new CoreState();

    public abstract void onResult(int windowIndex, PeriodId periodId, ErrorValue value);
}
