/*
 * Declares a no-argument callback whose run method performs one action.
 */
package app.solvirix.ui;

public interface Action {
    void run();
}
