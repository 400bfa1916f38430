package app.analytics;

/**
 * A class whose monitor callers take briefly (synchronized (LogUtil.class)) to wait for one
 * another.
 */
public final class LogUtil {
    private LogUtil() {
    }
}
