package app.analytics;

public final class ThreadLock {
    private ThreadLock() {
    }

    /**
     * Returns only once no other thread holds the ThreadLock class monitor.
     */
    public static void waitLock() {
        synchronized (ThreadLock.class) {

        }
    }
}
