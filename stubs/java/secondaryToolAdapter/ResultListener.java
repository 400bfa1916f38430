/* Stand-in for a video player engine internal (the engine is not rebuilt here): only the members that the app's grouped callback classes name. */
package secondaryToolAdapter;

import source.PeriodId;

public interface ResultListener {
    void onResult(int windowIndex, PeriodId periodId, ErrorValue value);
}
