package androidx.room;

/**
 * Stand-in for Room's rx artifacts' EmptyResultSetException (not served): thrown by a query
 * callable whose query returned no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
