package app.analytics;

/**
 * A class whose monitor callers take briefly (synchronized (ScopeLocks.class)) to wait for one
 * another.
 */
public final class ScopeLocks {
    private ScopeLocks() {
    }
}
