/* Stand-in for a database library internal (the invalidation tracker is package-private in the served library): only the members that the app's grouped callback classes name. */
package persistence;

/** Hands table changes from another process to the local tracker. */
public final class MultiInstanceClient {
    public final TableChangeTracker tracker;

    public MultiInstanceClient(TableChangeTracker tracker) {
        this.tracker = tracker;
    }
}
