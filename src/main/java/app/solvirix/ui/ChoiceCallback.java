/*
 * Callback with one method for a negative choice and one for a positive choice.
 */
package app.solvirix.ui;

public interface ChoiceCallback {
    void onNegative();

    void onPositive();
}
