/*
 * Handles taps on the image-transfer settings screen, with the action fixed at construction
 * deciding what a tap does. Action 0 sets result code 202 with an empty intent and closes the
 * screen. Action 1 shows an info dialog. Action 2 opens the RAW+JPEG save-format screen, and any
 * other action opens the RAW+HEIF one, both through the activity's result launcher so their
 * results come back to it.
 */
package app.listeners;

import app.solvirix.ui.InfoDialogFragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawHeifImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawJpegImageSaveFormatActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final ImageTransferSettingsActivity activity;

    public SettingsClickListener(ImageTransferSettingsActivity act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        ImageTransferSettingsActivity activity = this.activity;
        int selected = action;
        switch (selected) {
        case 0: {
            int defaultIndex = ImageTransferSettingsActivity.DEFAULT_INDEX;
            Intent resultIntent = new Intent();
            activity.setResult(202, resultIntent);
            activity.finish();
            return;
        }
        case 1: {
            Fragment dialog = activity.infoDialog;
            // The dialog is created on the first tap and then reused; if it is already added, the
            // tap returns early so showNow never adds the same fragment twice.
            if (dialog == null) {
                InfoDialogFragment fragment = new InfoDialogFragment();
                activity.infoDialog = fragment;
            } else if (dialog.isAdded()) {
                return;
            }
            // showNow commits at once, so isAdded is already true when the next tap arrives.
            activity.infoDialog.showNow(activity.getSupportFragmentManager(), activity.getString(2132018171));
            return;
        }
        case 2: {
            int defaultIndex = ImageTransferSettingsActivity.DEFAULT_INDEX;
            Intent intent = new Intent(activity.context, RawJpegImageSaveFormatActivity.class);
            // Both save-format screens get the same boolean extra set to true.
            intent.putExtra("INTENT_KEY_FROM_IMAGE_TRANSFER_SETTINGS", true);
            activity.resultLauncher.launch(intent, null);
            return;
        }
        default: {
            int defaultIndex = ImageTransferSettingsActivity.DEFAULT_INDEX;
            Intent intent = new Intent(activity.context, RawHeifImageSaveFormatActivity.class);
            intent.putExtra("INTENT_KEY_FROM_IMAGE_TRANSFER_SETTINGS", true);
            activity.resultLauncher.launch(intent, null);
            return;
        }
        }

    }
}
