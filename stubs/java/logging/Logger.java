/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package logging;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String format, Object[] args) {
        Log.d(tag, String.format(format, args));
    }

    public static void warn(int value, String tag, String message) {
        Log.w(tag, message + " (" + value + ")");
    }
}
