/*
 * Holds the CommunityDownloadFragment2 that a DownloadHost reports to; DismissRunnable reaches the
 * fragment through this field.
 */
package app.solvirix.ui;

import app.analytics.DownloadHost;

public final class ConnectionEventAdapter extends DownloadHost {
    public final CommunityDownloadFragment2 fragment;

    public ConnectionEventAdapter(CommunityDownloadFragment2 owner) {
        this.fragment = owner;
    }

}
