package math;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class MathUtils {
    public static final int sdkLevel = Build.VERSION.SDK_INT;

    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Runs the task at once on the handler's own thread, else posts it; false when the handler's thread has ended. */
    public static boolean post(Handler handler, Runnable task) {
        if (!handler.getLooper().getThread().isAlive()) {
            return false;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return true;
        }
        return handler.post(task);
    }

    /** Milliseconds to microseconds; the unset markers (Long.MIN_VALUE, Long.MIN_VALUE + 1) stay as they are. */
    public static long msToUs(long timeMs) {
        return timeMs == Long.MIN_VALUE || timeMs == Long.MIN_VALUE + 1 ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return timeUs == Long.MIN_VALUE || timeUs == Long.MIN_VALUE + 1 ? timeUs : timeUs / 1000;
    }
}
