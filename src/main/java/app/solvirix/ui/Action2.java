/*
 * A one-method callback that takes no arguments and returns nothing.
 */
package app.solvirix.ui;

public interface Action2 {
    void execute2();
}
