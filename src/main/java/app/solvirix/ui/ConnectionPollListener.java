package app.solvirix.ui;

/**
 * Listener notified by {@link ConnectionPollHandler} on each poll message.
 */
public interface ConnectionPollListener {
}
