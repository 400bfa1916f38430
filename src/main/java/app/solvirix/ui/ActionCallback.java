package app.solvirix.ui;

/**
 * Callback with a single {@code onAction()} method.
 */
public interface ActionCallback {
    /**
     * Takes no arguments, so the implementer must hold whatever context it needs.
     */
    void onAction();
}
