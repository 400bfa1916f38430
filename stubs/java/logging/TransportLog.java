/* Stand-in for the event transport library's internals (not served here): only the members that the app's grouped callback classes name. */
package logging;

import android.util.Log;

public final class TransportLog {
    private TransportLog() {
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    /** Logs value with format, which holds one %s. */
    public static void debug(Object value, String tag, String format) {
        Log.d("TRuntime." + tag, String.format(format, value));
    }
}
