/*
 * Three selection states; NULL is an ordinary constant, not Java null.
 */
package app.listeners;

public enum SelectState {
    SELECT,
    UNSELECT,
    NULL
}
