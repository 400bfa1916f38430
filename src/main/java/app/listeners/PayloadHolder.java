/*
 * Immutable holder that bundles an int type, a CameraParam target and any data object into one
 * value.
 */
package app.listeners;

import app.analytics.CameraParam;

public final class PayloadHolder {

    public final int type;
    public final CameraParam target;
    public final Object data;

    public PayloadHolder(int type,
             CameraParam target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }
}
