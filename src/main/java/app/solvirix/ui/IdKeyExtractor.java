/*
 * Turns an element into a long key. Modes 0 and 1 unbox a Long element directly, mode 2 reads an
 * IdPair's secondaryKey, and any other mode reads its primaryKey.
 */
package app.solvirix.ui;

import app.db.model.IdPair;

import java.util.function.ToLongFunction;

public final class IdKeyExtractor implements ToLongFunction {
    public final int mode;

    public IdKeyExtractor(int mode) {
        this.mode = mode;
    }

    @Override
    public final long applyAsLong(Object o) {
        return switch (mode) {
            case 0 -> (Long) o;
            case 1 -> (Long) o;
            case 2 -> ((IdPair) o).secondaryKey;
            default -> ((IdPair) o).primaryKey;
        };
    }
}
