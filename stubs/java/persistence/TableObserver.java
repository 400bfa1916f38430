/* Stand-in for a database library internal (the invalidation tracker is package-private in the served library): only the members that the app's grouped callback classes name. */
package persistence;

public abstract class TableObserver {
    public final String[] tables;

    protected TableObserver(String[] tables) {
        this.tables = tables;
    }
}
