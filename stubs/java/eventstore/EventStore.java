/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

import metrics.DropReason;

/** The database of events waiting to be sent, with its clock and limits. */
public abstract class EventStore {
    public interface Clock {
        long getTime();
    }

    public EventStoreConfig config = EventStoreConfig.DEFAULT;
    public Clock wallClock = System::currentTimeMillis;

    public abstract SQLiteDatabase getDatabase();

    public abstract void recordDroppedEvents(long count, DropReason reason, String logSource);

    public static Object tryWithCursor(Cursor cursor, Function<Cursor, Object> reader) {
        try {
            return reader.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
