/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package app.core;

import source.PeriodId;

public class DefaultEventCollector implements EventCollector {
    /** Told when the playing period of a window changes; nothing is collected here. */
    public void onChanged(int windowIndex, PeriodId periodId, int reason) {
    }
}
