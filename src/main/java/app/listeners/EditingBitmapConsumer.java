/*
 * Receives a bitmap from an RxJava stream and layers it with the bitmap captured at construction,
 * using the captured template setting, into the given zoom view. For the frame of the file on
 * display, it may also hand the captured binding and setting to the activity. It can then reset or
 * recenter the view and reload the current file.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.LayerDrawable;

import app.binding.MainContentBinding;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import io.reactivex.rxjava3.functions.Consumer;

public final class EditingBitmapConsumer implements Consumer {
    public final EditingActivity activity;
    public final FrameEntity frame;
    public final MainContentBinding binding;
    public final Template1ImageAndBarSetting setting;
    public final Bitmap bitmap;
    public final ZoomImageView view;
    public final int mode;
    public final boolean flag;

    public EditingBitmapConsumer(EditingActivity activity, FrameEntity frame, MainContentBinding binding, Template1ImageAndBarSetting setting, Bitmap bitmap, ZoomImageView view, int mode, boolean flag) {
        this.activity = activity;
        this.frame = frame;
        this.binding = binding;
        this.setting = setting;
        this.bitmap = bitmap;
        this.view = view;
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void accept(Object value) {
        // The emitted value must be a Bitmap, or the cast throws; it becomes the upper argument to
        // layerImages, after the captured bitmap.
        Bitmap bitmap = (Bitmap) value;
        // Only the frame of the file being shown updates the activity's template state
        if (frame.getEditId() == activity.galleryInfo.getFileEditId()) {
            // When isLocked2 is set, the page listener has just stored its own binding and
            // setting, so this callback leaves them in place; clearing the flag afterwards means
            // only one matching callback is skipped.
            if (!activity.isLocked2) {
                activity.currentBinding = binding;
                activity.templateSetting = setting;
            }
            activity.isLocked2 = false;
        }
        LayerDrawable layerDrawable = activity.layerImages(this.bitmap, bitmap, setting);
        view.setImageDrawable(layerDrawable);
        // Mode 1 fully resets the image, mode 2 reapplies the view's own matrix and recenters, and
        // any other value keeps the current transform.
        if (mode == 1) {
            view.resetImage();
        } else if (mode == 2) {
            view.setImageMatrix(view.matrix);
            view.centerImage();
        }
        // The reload runs after the drawable is set, so it sees the layered image.
        if (flag) {
            activity.reloadCurrentFile();
        }
    }
}
