/*
 * Pinch handling for CropGlSurfaceView: each scale step applies the detector's factor to the video
 * matrix and keeps the crop box in line, and the end of the gesture is passed to the view.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.ScaleGestureDetector;

public final class ZoomScaleListener2 extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final CropGlSurfaceView view;

    public ZoomScaleListener2(final CropGlSurfaceView view) {
        super();
        this.view = view;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        final float scaleFactor = detector.getScaleFactor();
        // Scales about the view's centre, not the pinch focus point.
        view.videoMatrix.postScale(scaleFactor, scaleFactor, view.getWidth() / 2.0f, view.getHeight() / 2.0f);
        view.setAnimationMatrix(view.videoMatrix);

        // Recentres right after scaling, before the crop box is adjusted.
        view.centerContent();
        if (view.cropBoxView != null) {
            // The crop box is fitted only when the scale is at least minScale.
            if (CropGlSurfaceView.scaleOf(view) >= view.minScale) {
                view.cropBoxView.scaleCropBoxToBoundary();
            }
        }
        return true;
    }

    @Override
    public final void onScaleEnd(final ScaleGestureDetector detector) {
        // Final adjustments are left to the view once the pinch ends.
        view.handleScale(detector);
    }
}
