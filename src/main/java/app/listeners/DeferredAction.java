/*
 * Pairs a CameraParam source with a Runnable; action is not final, so it can be replaced later.
 */
package app.listeners;

import app.analytics.CameraParam;

public final class DeferredAction {
    public final CameraParam source;
    public Runnable action;

    public DeferredAction(CameraParam source, Runnable action) {
        this.source = source;
        this.action = action;
    }
}
