/*
 * Turns pinch gestures into bitmap zoom: a pinch's start records the current scale, and each scale
 * event multiplies it by the detector's factor, transforms around the frame center and stores the
 * result capped at 20.
 */
package crop.view;

import android.view.ScaleGestureDetector;

import com.zennolor.jp.lumixlab.widget.crop.AutoRotateView;

/**
 * Scale listener to zoom in or out.
 */
public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final AutoRotateView view;

    /**
     * Bitmap scale at the start of the current pinch; 1 before any pinch.
     */
    public float lastScale = 1;

    public CropScaleListener(AutoRotateView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor() * lastScale;
        view.applyTransform(scale, view.bitmapView.getBitmapRotateDegree(), view.bitmapView.getBitmapTransShowArea(),
                view.frameView.getFrameRectF().centerX(), view.frameView.getFrameRectF().centerY());
        scale = Math.min(scale, 20f);
        view.bitmapView.setBitmapScale(scale);
        if (!(view.bitmapView.drawing)) {
            view.bitmapView.invalidate();
        }
        // The superclass returns false, so the detector keeps measuring from the pinch start,
        // which makes factor × lastScale an absolute scale.
        return super.onScale(detector);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastScale = view.bitmapView.getBitmapScale();
        return super.onScaleBegin(detector);
    }
}
