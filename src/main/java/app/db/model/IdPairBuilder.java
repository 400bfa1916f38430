package app.db.model;

/**
 * Collects the two ids of an IdPair.
 */
public final class IdPairBuilder {
    public long first;
    public long second;
}
