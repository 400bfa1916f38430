/*
 * Single no-argument callback used to signal that an action happened.
 */
package app.solvirix.ui;

public interface ActionCallback4 {
    void onAction();
}
