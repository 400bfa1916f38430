/* Stand-in for a database library internal (the invalidation tracker is package-private in the served library): only the members that the app's grouped callback classes name. */
package persistence;

/** An observer that forwards changes to another process. */
public abstract class RemoteTableObserver extends TableObserver {
    protected RemoteTableObserver(String[] tables) {
        super(tables);
    }
}
