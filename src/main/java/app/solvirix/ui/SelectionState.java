/*
 * Three selection states; NULL is an ordinary constant, not a null reference.
 */
package app.solvirix.ui;

public enum SelectionState {
    SELECT,
    UNSELECT,
    NULL;
}
