/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package util;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import eventstore.EventStore;
import metrics.DropReason;
import metrics.DroppedEvent;
import metrics.UploadMetricsBuilder;

/** Reads rows of log source, reason code and dropped count into the map, grouped by source. */
public final class CursorRowReader implements Function<Cursor, Object> {
    public final EventStore store;
    public final Map<String, List<DroppedEvent>> map;
    public final UploadMetricsBuilder builder;
    public final int mode;

    public CursorRowReader(EventStore store, Map map, UploadMetricsBuilder builder, int mode) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.mode = mode;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            int code = cursor.getInt(1);
            DropReason reason = DropReason.REASON_UNKNOWN;
            for (DropReason candidate : DropReason.values()) {
                if (candidate.number == code) {
                    reason = candidate;
                }
            }
            map.computeIfAbsent(source, key -> new ArrayList<>()).add(new DroppedEvent(cursor.getLong(2), reason));
        }
        return builder.build(map);
    }
}
