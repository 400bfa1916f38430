/*
 * Closes the gallery filter popup when the filter is reset or its item list changes. On a change,
 * the list is also serialized to JSON with Gson and handed to a background task run under the
 * community image activity's lifecycle, with a callback handler for the outcome.
 */
package app.listeners;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;
import com.zennolor.jp.lumixlab.widget.ListCallback;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.core.CallbackHandler;

import java.util.ArrayList;

public final class ImageListSubmitListener implements ListCallback {
    public final CommunityImageActivity activity;
    public final GalleryFilterPopup dialog;

    public ImageListSubmitListener(CommunityImageActivity activity, GalleryFilterPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onReset() {
        dialog.dismiss();
    }

    @Override
    public final void onItemsChanged(ArrayList arrayList) {
        // The popup is dismissed before serializing, so it closes even when the JSON step or the
        // task submission throws.
        dialog.dismiss();
        try{
            Gson gson = new Gson();
            String value = gson.toJson(arrayList);
            // Passing the activity's lifecycle ties the background work to that screen instead of
            // letting it outlive it.
            AppUtilManager.runOnIoWithLifecycle(
                    activity.getLifecycle(),
                    new BackgroundTask(this, value, 1),
                    new CallbackHandler(this, 13)
            );
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
    }
}
