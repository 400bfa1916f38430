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

    /** Logs an error that the caller goes on past. */
    public static void parseStackTrace(Throwable e) {
        android.util.Log.w("ThreadLock", e);
    }
}
