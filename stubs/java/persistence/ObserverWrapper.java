/* Stand-in for a database library internal (the invalidation tracker is package-private in the served library): only the members that the app's grouped callback classes name. */
package persistence;

/** Tells its observer of changes to the tables it watches. */
public abstract class ObserverWrapper {
    public abstract void notifyByTableNames(String[] tables);
}
