/* Stand-in for Adobe Experience Platform Mobile SDK internals (not served here): only the members that the app's grouped callback classes name; sends nothing anywhere. */
package dataqueue;

import android.util.Log;

public final class ServiceLog {
    private ServiceLog() {
    }

    public static void warning(String extension, String source, String message) {
        Log.w(extension + "/" + source, message);
    }
}
