/* Stand-in for an AndroidX class of a later release than the one on the class path: only the members that the app's grouped callback classes name. */
package tasks;

import android.content.Context;

/** Deferred start-up work for a context. */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int mode;

    public ContextTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
