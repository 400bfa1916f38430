/*
 * Runs CommunityDownloadFragment2.startDownload on the fragment held by a ConnectionEventAdapter,
 * so the call can be posted and run later as a Runnable.
 */
package app.solvirix.ui;

public final class DeferredCallRunnable implements Runnable {
    public final int mode;
    public final ConnectionEventAdapter owner;

    public DeferredCallRunnable(ConnectionEventAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Case 0 and the default branch make the same call, so every mode value starts the
        // download.
        switch (mode) {
            case 0:
                CommunityDownloadFragment2.startDownload(owner.fragment);
                break;
            default:
                CommunityDownloadFragment2.startDownload(owner.fragment);
        }
    }
}
