/*
 * Stores the given bitmap in the activity's thumbnail adapter at the current page, then prepares
 * the ZoomImageView's crop source. When the edit info has a crop edit, that source is either cut
 * from the given bitmap (when fromCache is set) or rendered afresh by ImageHelper from the edit's
 * file. Without a crop edit, the view's crop source and crop state are cleared and the crop
 * rectangle is set to the fitted image bounds. The task reads the activity's imageAdapter,
 * currentPage, editInfo and galleryInfo, so these must be set before call runs.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.analytics.ImageHelper;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.util.concurrent.Callable;

public final class EditingCropTask implements Callable {
    public final Bitmap bitmap;

    public final EditingActivity activity;

    public final boolean fromCache;

    public final ZoomImageView view;

    public EditingCropTask(EditingActivity editingActivity, Bitmap bitmap, boolean fromCache, ZoomImageView zoomImageView) {
        this.activity = editingActivity;
        this.bitmap = bitmap;
        this.fromCache = fromCache;
        this.view = zoomImageView;
    }

    @Override
    public final Object call() {
        EditingActivity activity = this.activity;

        EditingThumbnailAdapter adapter = activity.imageAdapter;

        int page = activity.currentPage;

        Bitmap bitmap = this.bitmap;
        // The adapter receives the bitmap before any crop decision, so it is stored on every path.
        adapter.putBitmap(bitmap, page);

        EditInfoEntity info = activity.editInfo;

        // A crop edit with fromCache false falls through to the else branch, which then takes the
        // render path rather than cropping the bitmap in hand.
        if (EditingActivity.hasCropEdit(info) && this.fromCache) {
                EditInfoEntity editInfo = activity.editInfo;

                // Works from the bitmap passed to this task, while the render path below starts
                // from editInfo's file path and the gallery file type.
                Bitmap croppedBitmap = EditingActivity.cropBitmap(activity.galleryInfo, bitmap, editInfo);
                this.view.setCropOriginalBitmap(croppedBitmap);
        } else {
        boolean bHasCrop = EditingActivity.hasCropEdit(activity.editInfo);
            if (bHasCrop) {
                ImageHelper imageHelper = ImageHelper.getInstance();
                EditInfoEntity editInfo = activity.editInfo;

                String filePath = activity.editInfo.getFilePath();

                int fileType = activity.galleryInfo.getFileType();

                Bitmap renderedBitmap =
                        imageHelper.renderEditPreview(editInfo, filePath, fileType);

                this.view.setCropOriginalBitmap(renderedBitmap);
            } else {
                // No crop: drop the crop source and fit the crop frame to the image bounds.
                ZoomImageView view = this.view;
                view.setCropOriginalBitmap(null);

                view.resetImage();

                // The aspect ratio and matrix are reset before getFittedRect is called.
                view.cropAspectRatio = 0.f;

                view.matrix.reset();

                RectF rectF = view.getFittedRect();

                // A null fitted rect leaves the old crop fields as they were and skips the redraw.
                if (rectF != null) {

                    float left = rectF.left;
                    view.cropLeft = left;
                    view.cropTop = rectF.top;
                    view.cropRight = rectF.right;
                    view.cropBottom = rectF.bottom;

                    float cropRight = view.cropRight;
                    // The size follows from the edges just set; for example, left 40 and right
                    // 1040 give a crop width of 1000.
                    view.cropWidth = cropRight - left;

                    float cropBottom = view.cropBottom;
                    view.cropHeight = cropBottom - view.cropTop;

                    view.invalidate();
                }
            }
        }

        // The result is Boolean.TRUE on every path, so a caller cannot tell which branch ran.
        return Boolean.TRUE;
    }
}
