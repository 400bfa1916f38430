/*
 * Holds a final reference to a TransferBaseActivity, set once at construction.
 */
package app.listeners;

public final class BaseActivityRef {

    public final TransferBaseActivity activity;

    public BaseActivityRef(TransferBaseActivity activity) {
        this.activity = activity;
    }
}
