/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package eventstore;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 81920, 604800000L);

    public final long maxStorageSize;
    public final int maxBlobSize;
    public final long cleanUpAge;

    public EventStoreConfig(long maxStorageSize, int maxBlobSize, long cleanUpAge) {
        this.maxStorageSize = maxStorageSize;
        this.maxBlobSize = maxBlobSize;
        this.cleanUpAge = cleanUpAge;
    }

    public long getCleanUpAge() {
        return cleanUpAge;
    }

    public long getMaxStorageSize() {
        return maxStorageSize;
    }

    public int getMaxBlobSize() {
        return maxBlobSize;
    }
}
