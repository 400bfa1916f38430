/* Stand-in for Adobe Experience Platform Mobile SDK (not served here): only what the app calls; sends nothing anywhere. */
package logging;

import android.util.Log;

/**
 * Every call here reaches Android's log whatever its level, unlike the Adobe SDK, whose logger
 * drops messages below the logging mode set through MobileCore.
 */
public final class AepLogger {

    public static final String logger = "AdobeExperienceSDK";

    private AepLogger() {
    }

    public static void error(String extension, String source, String message, Object... args) {
        Log.e(logger, extension + "/" + source + ": " + (args.length == 0 ? message : String.format(message, args)));
    }

    public static void warn(String extension, String source, String message, Object... args) {
        Log.w(logger, extension + "/" + source + ": " + (args.length == 0 ? message : String.format(message, args)));
    }

    public static void warning(String extension, String source, String message, Object... args) {
        warn(extension, source, message, args);
    }

    public static void debug(String extension, String source, String message, Object... args) {
        Log.d(logger, extension + "/" + source + ": " + (args.length == 0 ? message : String.format(message, args)));
    }

    public static void trace(String extension, String source, String message, Object... args) {
        Log.v(logger, extension + "/" + source + ": " + (args.length == 0 ? message : String.format(message, args)));
    }
}
