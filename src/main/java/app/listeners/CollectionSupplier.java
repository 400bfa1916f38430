/*
 * Supplies a fresh empty collection on every get(): kind 0 gives an insertion-ordered
 * LinkedHashMap, and any other kind gives an ArrayList.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class CollectionSupplier implements Supplier {
    public final int kind;

    public CollectionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        int n = kind;
        switch (n) {
            case 0:
                return new LinkedHashMap();
            default:
                return new ArrayList();
        }
    }
}
