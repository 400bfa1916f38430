package app.analytics;

/**
 * A lock object: callers synchronize on the class (synchronized (SyncLock.class)) or on an
 * instance.
 */
public final class SyncLock {
}
