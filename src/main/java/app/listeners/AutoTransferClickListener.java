/*
 * Routes a click on the auto-transfer preview screen to one of two actions on the held activity,
 * chosen by the mode fixed at construction. Mode 0 asks the activity to fetch its file data again.
 * Any other mode opens the auto-transfer gallery screen through the activity's result launcher.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;

public final class AutoTransferClickListener implements View.OnClickListener {
    public final int mode;
    public final AutoTransferFilesPreviewActivity activity;

    public AutoTransferClickListener(AutoTransferFilesPreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AutoTransferFilesPreviewActivity activity = this.activity;
        // Only 0 is matched explicitly, so every nonzero mode, negative ones included, takes the
        // gallery branch.
        switch (mode) {
            case 0:
                int defaultPosition = AutoTransferFilesPreviewActivity.DEFAULT_POSITION;
                activity.fetchFileData();
                break;
            default:
                int defaultPosition2 = AutoTransferFilesPreviewActivity.DEFAULT_POSITION;
                activity.getClass();
                Intent intent = new Intent(activity.context, AutoTransferFilesGalleryActivity.class);
                activity.resultLauncher.launch(intent, null);
                break;
        }
    }
}
