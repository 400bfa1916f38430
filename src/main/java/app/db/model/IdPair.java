package app.db.model;

/**
 * A row id paired with the edit id it was read for.
 */
public final class IdPair {
    public static final int KIND = 1;
    public final long first;
    public final long second;

    public IdPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
