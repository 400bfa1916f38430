/*
 * Carries one zoom value for a crop screen. run writes the value to the title with two decimals,
 * passes it to rotateView.rotateBitmap and may update the view's follow-scale flag, all while
 * holding the activity's lock.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;

import app.binding.CropScreenBinding;

/**
 * Shows the given scale value on the crop screen and passes it to the rotate view.
 */
public final class ZoomLabelUpdater implements Runnable {

    public final ImageCropListener owner;
    public final float zoom;

    public ZoomLabelUpdater(ImageCropListener imageCropListener, float zoom) {
        this.owner = imageCropListener;
        this.zoom = zoom;
    }

    @Override
    public final void run() {
        float f = this.zoom;
        ImageCropListener imageCropListener = this.owner;
        int i = ImageCropActivity.DEFAULT_INDEX;
        // The activity object is the lock, so other code that synchronizes on it cannot interleave
        // with these view updates.
        synchronized (imageCropListener.activity) {
            ((CropScreenBinding) imageCropListener.activity.binding).title.setText(String.format("%.02f", Float.valueOf(f)));
            ((CropScreenBinding) imageCropListener.activity.binding).rotateView.rotateBitmap(f);
            // With a positive cropScale, follow-scale is turned on only when the bitmap scale
            // exceeds it: cropScale 1.2 with bitmap scale 1.5 enables it, and with 1.0 disables
            // it. A cropScale of 0 or less leaves the flag unchanged.
            if (imageCropListener.activity.cropScale > 0.0f) {
                float bitmapScale = ((CropScreenBinding) imageCropListener.activity.binding).rotateView.getBitmapPaintView().getBitmapScale();
                ((CropScreenBinding) imageCropListener.activity.binding).rotateView.setFollowScale(bitmapScale > imageCropListener.activity.cropScale);
            }
        }
    }
}
