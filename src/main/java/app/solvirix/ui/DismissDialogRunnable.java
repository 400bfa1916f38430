/*
 * When run, dismisses the fragment held by the given DownloadCallback.
 */
package app.solvirix.ui;

public final class DismissDialogRunnable implements Runnable {
    public final DownloadCallback owner;

    public DismissDialogRunnable(DownloadCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.fragment.dismiss();
    }
}
