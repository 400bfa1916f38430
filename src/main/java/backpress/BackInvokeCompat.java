package backpress;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Back handling of a screen that is being destroyed (Android 13 and later): a callback is
 * registered with the window's dispatcher and taken off again, so that the dispatcher ends with
 * none of the screen's callbacks.
 */
public final class BackInvokeCompat {
    private BackInvokeCompat() {
    }

    public static void register(OnBackInvokedDispatcher dispatcher) {
        OnBackInvokedCallback callback = () -> { };
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
