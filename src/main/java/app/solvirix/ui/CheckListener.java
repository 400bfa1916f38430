package app.solvirix.ui;

/**
 * Told when a dialog is cancelled (SimpleDialogFragment3's callback; WifiConnectResultHandler
 * goes back then).
 */
public interface CheckListener {
    void onCancel();
}
