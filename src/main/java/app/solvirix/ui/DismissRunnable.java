/*
 * Dismisses the CommunityDownloadFragment2 held by the given ConnectionEventAdapter when run, so
 * the dismissal can be posted to run later.
 */
package app.solvirix.ui;

public final class DismissRunnable implements Runnable {
    public final ConnectionEventAdapter adapter;

    public DismissRunnable(ConnectionEventAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public final void run() {
        adapter.fragment.dismiss();
    }
}
