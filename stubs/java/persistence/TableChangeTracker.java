/* Stand-in for a database library internal (the invalidation tracker is package-private in the served library): only the members that the app's grouped callback classes name. */
package persistence;

import java.util.LinkedHashMap;
import java.util.Set;

/** The observers of table changes and their wrappers. */
public final class TableChangeTracker {
    public final ObserverMap observerMap = new ObserverMap();

    public static final class ObserverMap {
        private final LinkedHashMap<TableObserver, ObserverWrapper> map = new LinkedHashMap<>();

        public java.util.Iterator<java.util.Map.Entry<TableObserver, ObserverWrapper>> iterator() {
            return map.entrySet().iterator();
        }

        public Set<TableObserver> keys() {
            return map.keySet();
        }

        public void put(TableObserver observer, ObserverWrapper wrapper) {
            map.put(observer, wrapper);
        }
    }
}
