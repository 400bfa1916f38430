/*
 * Forwards pinch gestures to a ZoomImageView, calling scaleImage on each scale step and clampScale
 * once the gesture ends.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.ScaleGestureDetector;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ZoomImageView zoomView;

    public ZoomScaleListener(ZoomImageView view) {
        this.zoomView = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        this.zoomView.scaleImage(detector);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        zoomView.clampScale(detector);
    }
}
