package app.rx.internal;

/**
 * Wrap an onComplete call within an enum.
 */
public enum CompleteNotification {
    /**
     * A single constant, so completion can be tested by identity.
     */
    COMPLETE;

    @Override
    public String toString() {
        return "NotificationLite.Complete";
    }
}
