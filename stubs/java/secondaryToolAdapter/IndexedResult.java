/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package secondaryToolAdapter;

import source.PeriodId;

/** The window index and media period that an event belongs to. */
public final class IndexedResult {
    public final int index;
    public final PeriodId result;

    public IndexedResult(int index, PeriodId result) {
        this.index = index;
        this.result = result;
    }
}
