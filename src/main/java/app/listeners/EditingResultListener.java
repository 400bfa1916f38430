/*
 * Reacts to a GalleryFilterPopup's reset and list-change events for EditingActivity. Both handlers
 * first pause the video and reset the toggle icons when the current file's type is 3 and flag is
 * set, then dismiss the popup. onItemsChanged also passes the new list to BackgroundTask in mode 4
 * through AppUtilManager.runOnIoWithLifecycle, together with the activity lifecycle and a
 * CallbackHandler built with mode 18.
 */
package app.listeners;

import app.analytics.AppUtilManager;
import app.core.CallbackHandler;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;
import com.zennolor.jp.lumixlab.widget.ListCallback;

import java.util.ArrayList;

public final class EditingResultListener implements ListCallback {
    public final EditingActivity activity;
    public final boolean flag;
    public final GalleryFilterPopup dialog;

    public EditingResultListener(EditingActivity activity, boolean flag, GalleryFilterPopup dialog) {
        this.activity = activity;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public final void onReset() {
        if (activity.galleryInfo.getFileType() == 3 && flag) {
            activity.videoPlayer.setPlayWhenReady(false);
            activity.updateToggleIcons(false);
        }
        dialog.dismiss();
    }

    @Override
    public final void onItemsChanged(ArrayList list) {
        if (activity.galleryInfo.getFileType() == 3 && flag) {
            activity.videoPlayer.setPlayWhenReady(false);
            activity.updateToggleIcons(false);
        }
        dialog.dismiss();

        // The list is handed on as received; this listener neither checks nor filters it.
        AppUtilManager.runOnIoWithLifecycle(activity.getLifecycle(),
                new BackgroundTask(this, list, 4),
                new CallbackHandler(this, 18));
    }
}
