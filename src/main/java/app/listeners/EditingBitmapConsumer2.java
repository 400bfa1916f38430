/*
 * Receives a decoded Bitmap for the editing screen and places it in a ZoomImageView, with the mode
 * set by the constructor used. Mode 0 sizes the view to the bitmap and then either shows it plain
 * or lays it out inside the activity's frame template. The frame is rendered on the spot or on an
 * IO task, and mode 0 then reloads the current file and reapplies the edit state. Mode 1 decides
 * whether the item may keep its frame and hands the bitmap to the activity's setImageWithFrame.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.LayoutInflater;

import app.binding.MainContentBinding;
import app.binding.VideoCutBinding;
import app.analytics.AppUtilManager;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.util.Objects;
import io.reactivex.rxjava3.functions.Consumer;

public final class EditingBitmapConsumer2 implements Consumer {
    public final int mode;
    public final EditingActivity activity;
    public final ZoomImageView imageView;

    /**
     * The three-argument form selects mode 1, which the default branch of accept handles; the int
     * argument is not stored.
     */
    public EditingBitmapConsumer2(EditingActivity editingActivity, ZoomImageView zoomImageView, int i) {
        this.mode = 1;
        this.activity = editingActivity;
        this.imageView = zoomImageView;
    }

    public EditingBitmapConsumer2(EditingActivity editingActivity, ZoomImageView zoomImageView) {
        this.mode = 0;
        this.activity = editingActivity;
        this.imageView = zoomImageView;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                EditingActivity editingActivity = this.activity;
                ZoomImageView zoomImageView = this.imageView;
                // Mode 0 needs a non-null Bitmap, since its width and height are read at once.
                Bitmap bitmapResult = (Bitmap) obj;
                int i1 = EditingActivity.EDIT_REQUEST_CODE;
                editingActivity.getClass();
                zoomImageView.fitSizeToView(bitmapResult.getWidth(), bitmapResult.getHeight());
                FrameEntity frameEntity = editingActivity.frameEntity;
                Objects.toString(zoomImageView.getTag());
                synchronized (ThreadLock.class) {
                }
                // With no frame, or when hasFile is set, the bitmap is shown as is and the zoom is
                // reset; otherwise the frame template is laid out around it.
                if (frameEntity == null || editingActivity.hasFile) {
                    zoomImageView.setImageBitmap(bitmapResult);
                    zoomImageView.resetImage();
                } else {
                    Size size = new Size(bitmapResult.getWidth(), bitmapResult.getHeight());
                    float f = 0.0f;
                    float f1 = editingActivity.getResources().getDisplayMetrics().density;
                    int measuredWidth = ((VideoCutBinding) editingActivity.binding).viewPager.getMeasuredWidth();
                    int measuredHeight = ((VideoCutBinding) editingActivity.binding).viewPager.getMeasuredHeight();
                    float dimension = editingActivity.getResources().getDimension(2131165818);
                    float dimension2 = editingActivity.getResources().getDimension(2131165357) + dimension;
                    if (editingActivity.hasFile) {
                        f = editingActivity.getResources().getDimension(2131165723);
                    }
                    // The template gets the pager's measured width less two margins of one
                    // dimension, and its measured height less the sum of two other dimensions and
                    // f. For example, a 1080 px pager with 40 px margins leaves 1080 - 80 = 1000
                    // px of width. The pager must already be measured.
                    int i2 = measuredWidth - Math.round(editingActivity.getResources().getDimension(2131165398) * 2.0f);
                    Template1ImageAndBarSetting template1ImageAndBarSetting = TemplateLayoutHelper.computeLayout(size, frameEntity, f1, i2, measuredHeight - Math.round(dimension2 + f));
                    MainContentBinding inflate = MainContentBinding.inflate(LayoutInflater.from(editingActivity.context));
                    // A blur brightness other than -1 sends the frame work to an IO task tied to
                    // the activity lifecycle, and its result handler receives the binding, bitmap
                    // and view. A value of -1 renders the frame in this call.
                    if (frameEntity.getBlurBrightness() != -1) {
                        AppUtilManager.runOnIoWithLifecycle(editingActivity.getLifecycle(), new LutDownloadCallable(editingActivity, bitmapResult, frameEntity, template1ImageAndBarSetting, inflate, 1), new EditingResultHandler(editingActivity, inflate, template1ImageAndBarSetting, bitmapResult, frameEntity, zoomImageView));
                    } else {
                        Bitmap framedBitmap = TemplateLayoutHelper.renderFrameWithView(bitmapResult, frameEntity, template1ImageAndBarSetting, inflate, editingActivity);
                        // The binding and template setting are stored on the activity together
                        // with the layered image that the view now shows.
                        editingActivity.currentBinding = inflate;
                        editingActivity.templateSetting = template1ImageAndBarSetting;
                        zoomImageView.setImageDrawable(editingActivity.layerImages(bitmapResult, framedBitmap, template1ImageAndBarSetting));
                        zoomImageView.resetImage();
                    }
                }
                // Both calls follow every mode 0 path, framed or not.
                editingActivity.reloadCurrentFile();
                editingActivity.applyEditState();
                return;
            default:
                EditingActivity editingActivity2 = this.activity;
                ZoomImageView zoomImageView2 = this.imageView;
                Bitmap bitmapResult2 = (Bitmap) obj;
                // A null bitmap leaves the view and the activity's frame untouched.
                if (bitmapResult2 != null) {
                    long fileKeyId = editingActivity2.galleryInfo.getFileKeyId();
                    // When the file at this path and key id is not editable, the frame is cleared
                    // on the activity, so setImageWithFrame receives null as its frame.
                    editingActivity2.shouldAutoSave = editingActivity2.isEditable(editingActivity2.galleryInfo.getFilePath(), fileKeyId);
                    if (!editingActivity2.shouldAutoSave) {
                        editingActivity2.frameEntity = null;
                    }
                    editingActivity2.setImageWithFrame(bitmapResult2, zoomImageView2, 1, editingActivity2.frameEntity, true);
                } else {
                    int i3 = EditingActivity.EDIT_REQUEST_CODE;
                    editingActivity2.getClass();
                    synchronized (ThreadLock.class) {
                    }
                }
                return;
        }
    }
}
