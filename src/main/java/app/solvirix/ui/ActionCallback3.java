/*
 * Declares a single no-argument callback that is run to signal an action.
 */
package app.solvirix.ui;

public interface ActionCallback3 {

    void onAction();
}
