/*
 * Closes the fragment's loading dialog whenever the list callback reports a change or a reset. On
 * a change, the new items are serialised to JSON with Gson and handed to a background task that
 * runs under the fragment's lifecycle, with a dispatcher receiving its result. Any exception from
 * serialising or scheduling is caught, so the callback still returns.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;

import java.util.ArrayList;

import app.listeners.BackgroundTask;
import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.widget.ListCallback;

public final class CommunityDownloadCallback3 implements ListCallback {
    public final CommunityDownloadFragment fragment;
    public CommunityDownloadCallback3(CommunityDownloadFragment communityDownloadFragment) {
        this.fragment = communityDownloadFragment;
    }

    @Override // com.zennolor.jp.lumixlab.widget.ListCallback
    public final void onItemsChanged(ArrayList arrayList) {
        CommunityDownloadFragment communityDownloadFragment = this.fragment;
        // The dialog is dismissed first, so it closes even if serialisation below throws; it must
        // be non-null on entry, because the field is cleared right after.
        communityDownloadFragment.loadingDialog.dismiss();
        communityDownloadFragment.loadingDialog = null;
        try {
            // The raw list is serialised as-is, so an empty list still produces a JSON array and
            // still schedules the task.
            String json = new Gson().toJson(arrayList);
            app.analytics.AppUtilManager.runOnIoWithLifecycle(communityDownloadFragment.getLifecycle(), new BackgroundTask(this, json, 7), new ResponseDispatcher(this, 27));
        } catch (Exception e) {
            synchronized (app.analytics.ThreadLock.class) {
            }
        }
    }

    @Override // com.zennolor.jp.lumixlab.widget.ListCallback
    public final void onReset() {
        CommunityDownloadFragment communityDownloadFragment = this.fragment;
        communityDownloadFragment.loadingDialog.dismiss();
        communityDownloadFragment.loadingDialog = null;
    }
}
