/*
 * Callback with a single no-argument method, called when work completes.
 */
package app.solvirix.ui;

public interface SimpleCallback {
    void onComplete();
}
