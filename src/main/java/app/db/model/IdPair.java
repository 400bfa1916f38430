package app.db.model;

/**
 * A row id (primary key) paired with the edit id it was read for (secondary key).
 */
public final class IdPair {
    public static final int KIND = 1;
    public final long primaryKey;
    public final long secondaryKey;

    public IdPair(long primaryKey, long secondaryKey) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }
}
