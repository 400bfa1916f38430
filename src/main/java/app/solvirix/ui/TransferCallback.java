package app.solvirix.ui;

/**
 * Callback interface for receiving the result of a transfer.
 */
public interface TransferCallback {

    /**
     * Completion without a status code; status results arrive through onStatus.
     */
    void onComplete();

    /**
     * Called to report the status of the transfer.
     *
     * @param status the status code
     */
    void onStatus(int status);
}
