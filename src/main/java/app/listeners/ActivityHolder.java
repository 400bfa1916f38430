/*
 * Holds a reference to one transfer activity so it can be used later.
 */
package app.listeners;

public final class ActivityHolder {
    public final TransferBaseActivity activity;

    public ActivityHolder(TransferBaseActivity activity) {
        this.activity = activity;
    }
}
