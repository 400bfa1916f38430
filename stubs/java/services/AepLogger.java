/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package services;

import android.util.Log;

public final class AepLogger {
    private AepLogger() {
    }

    public static void debug(String extension, String source, String format, Object... args) {
        Log.d(extension + "/" + source, String.format(format, args));
    }

    public static void warning(String extension, String source, String format, Object... args) {
        Log.w(extension + "/" + source, String.format(format, args));
    }
}
