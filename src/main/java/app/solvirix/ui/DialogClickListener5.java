/*
 * Handles the two buttons of a ConfirmDialog. Mode 0 only dismisses the dialog. Any other mode
 * works only when the dialog has a button handler: it disables the activity's confirm button and
 * looks up the current batch item. Unless that item is a sample image, it then starts an
 * EditingTask bound to the activity lifecycle.
 */
package app.solvirix.ui;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.analytics.AppUtilManager;
import app.listeners.BitmapConsumer;
import app.listeners.EditingCallbacks;
import app.listeners.EditingTask;

/**
 * Click listener for the buttons of {@link ConfirmDialog}.
 */
public final class DialogClickListener5 implements View.OnClickListener {
    public final ConfirmDialog dialog;
    /**
     * 0 = dismiss, otherwise start editing.
     */
    public final int mode;

    /**
     *  0 = cancel, otherwise start editing.
     */
    public DialogClickListener5(ConfirmDialog dialog, int type) {
        this.mode = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                 dialog.dismiss();
                break;
            default:
        EditingActivity activity;
        BitmapConsumer consumer = dialog.buttonHandler;
        if (consumer != null) {
            activity = consumer.activity;
            ((ConfirmDialog) activity.viewRef.get()).binding.firstButton.setClickable(false);
            final GalleryInfoEntity info = activity.editRepository.getEntity(activity.batchItemCurrentIndex);
            if (AppUtilManager.hasSampleImage(info.getFileKeyId())) {
                return;
            }
            // The position of the item's edit id in the activity goes to the new BitmapConsumer,
            // while the task itself gets the index held by the existing consumer.
            int i = activity.indexOfFileEditId(info.getFileEditId());

            final EditingTask task = new EditingTask(activity, info, consumer.index);
            // Because the subscription follows the activity lifecycle, the editing work is tied to
            // the EditingActivity rather than to the dialog.
            AppUtilManager.subscribeWithLifecycle(activity.getLifecycle(), task, new BitmapConsumer(activity, i), new EditingCallbacks(activity, 1));
        }
        break;
        }
    }
}
