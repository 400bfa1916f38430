/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package callbacks;

import android.database.Cursor;

import metrics.TimeWindow;

/** Reads a cursor for the function numbered index, with the value it was built with. */
public final class IndexedFunction {
    public final long value;
    public final int index;

    public IndexedFunction(long value, int index) {
        this.value = value;
        this.index = index;
    }

    /** Index 1: the time window from the stored last upload time (0 when none) to value. */
    public Object apply(Cursor cursor) {
        long start = cursor.moveToNext() ? cursor.getLong(0) : 0L;
        return new TimeWindow(start, value);
    }
}
