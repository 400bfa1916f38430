package app.listeners;

import android.graphics.Bitmap;

import app.solvirix.ui.ConfirmDialog;
import app.binding.DualButtonBinding2;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumer that applies the
 * loaded image to the image view at the given index,
 * updates the render state,
 * and dismisses the dialog.
 */
public final class BitmapConsumer implements Consumer {

    // Target activity and selected index
    public final EditingActivity activity;
    public final int index;

    public BitmapConsumer(EditingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    // Apply bitmap to the target view, update render state, and close the dialog
    @Override
    public void accept(Object result) {
        Bitmap bitmap = (Bitmap) result;
        EditingActivity editingActivity = this.activity;
        EditingThumbnailAdapter adapter = editingActivity.imageAdapter;
        int index = this.index;
        // A zoom view must exist at index, since it is used without a null check.
        ZoomImageView imageView = adapter.findZoomImageAt(index);
        imageView.setImageBitmap(bitmap);
        editingActivity.renderStates.markLoaded(index);
        ((DualButtonBinding2) ((ConfirmDialog) editingActivity.viewRef.get()).binding).firstButton.setClickable(true);
        ((ConfirmDialog) editingActivity.viewRef.get()).dismiss();
        // The share message is shown only after the dialog is closed.
        editingActivity.handleShareMessage(editingActivity.getString(R.string.share_message6));
    }
}
