/*
 * Relays scale changes from the crop view to the ruler: unless the rotate view's paint view is
 * drawing, it posts a ZoomLabelUpdater with the new scale to the ruler, so the update runs on the
 * UI thread.
 */
package app.listeners;

import app.binding.CropScreenBinding;
import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;
import crop.view.ImageCropCallback;

public final class ImageCropListener implements ImageCropCallback {
    public final ImageCropActivity activity;

    public ImageCropListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScaleUpdated(float displayScale) {
        if (!((CropScreenBinding) activity.binding).rotateView.getBitmapPaintView().drawing) {
            ((CropScreenBinding) activity.binding).ruler.post(new ZoomLabelUpdater(this, displayScale));
        }
    }
}
