/*
 * Reports how an operation ended: onResult with success or failure, or onCancel if it was
 * cancelled.
 */
package app.solvirix.ui;

public interface StateListener {
    void onResult(boolean isSuccess);

    void onCancel();

}
