/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Supplier;

import callbacks.IndexedFunction;
import encoding.PayloadEncoding;
import metrics.DropReason;
import priority.PriorityMapping;
import transport.TransportTarget;

/** The events kept on the device until they are sent. */
public abstract class LocalEventStore extends EventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = PayloadEncoding.of("proto");

    public Clock clock = System::currentTimeMillis;
    public Supplier<String> appNameProvider = () -> "";

    public abstract void recordLogEventDropped(long count, DropReason reason, String logSource);

    public abstract Object runInTransaction(StoreFunction function);

    /** The id of the transport_contexts row for the target's backend and priority, or null. */
    public static Long getTransportContextId(SQLiteDatabase database, TransportTarget target) {
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ?",
                new String[]{target.getBackendName(), String.valueOf(PriorityMapping.toValue(target.getPriority()))}, null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static Object withCursor(Cursor cursor, IndexedFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
