/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package util;

import android.database.Cursor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import eventstore.EventStore;
import metrics.DropReason;
import metrics.DroppedEvent;
import metrics.UploadMetricsBuilder;
import transport.TransportTarget;

/**
 * Mode 16 reads transport context rows (_id, backend_name, priority, extras) into targets; any other
 * mode reads rows of log source, reason code and dropped count into the map, grouped by source.
 */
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
        if (mode == 16) {
            List<TransportTarget> targets = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Extras are stored Base64-encoded, and the column is null when there are none.
                byte[] extras = cursor.isNull(3) ? null : Base64.decode(cursor.getString(3), 0);
                targets.add(new TransportTarget(cursor.getString(1), cursor.getInt(2), extras));
            }
            return targets;
        }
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
