/*
 * When a zoom animation ends, shifts the content along each axis on which the view scaled by
 * maxScale is still smaller than its parent, then keeps the crop box inside its boundary.
 */
package com.zennolor.jp.lumixlab.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;

public final class ZoomBoundsAnimatorListener extends AnimatorListenerAdapter {

    public final CropGlSurfaceView view;

    public ZoomBoundsAnimatorListener(final CropGlSurfaceView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // Current bounds of the transformed content, in view coordinates.
        RectF rectf = CropGlSurfaceView.matrixRectOf(view);
        float couldBeWidth = view.getWidth() / 2.0f;
        float couldBeHeight = view.getHeight() / 2.0f;

        // The branch depends on which axes at maxScale fit inside the parent: both, only width, or
        // only height. No shift happens when neither fits.
        if (((float) view.getWidth() * view.maxScale) < view.parentWidth && ((float) view.getHeight() * view.maxScale) < view.parentHeight) {
            // The space above the rect minus the space below it, relative to the view centre.
            // Example: height 800, top 100 and bottom 500 give 400-100-100 = 200, so dy is 100.
            float deltaHeight = couldBeHeight - rectf.top - (rectf.bottom - couldBeHeight);
            float deltaWidth = couldBeWidth - rectf.left - (rectf.right - couldBeWidth);
            float dy;
            float dx;
            dy = deltaHeight / 2.0f;
            dx = deltaWidth / 2.0f;
            view.videoMatrix.postTranslate(-dx, -dy);
            view.setAnimationMatrix(view.videoMatrix);
        } else if (((float) view.getWidth() * view.maxScale) < view.parentWidth) {

            float deltaWidth = couldBeWidth - rectf.left - (rectf.right - couldBeWidth);
            float dx;
            dx = deltaWidth / 2.0f;
            view.videoMatrix.postTranslate(-dx, 0.0f);
            view.setAnimationMatrix(view.videoMatrix);
        } else if (((float) view.getHeight() * view.maxScale) < view.parentHeight) {

            float deltaHeight = couldBeHeight - rectf.top - (rectf.bottom - couldBeHeight);
            float dy;
            dy = deltaHeight / 2.0f;
            // In this branch the vertical shift is applied as +dy, while the first branch applies
            // -dy.
            view.videoMatrix.postTranslate(0.0f, dy);
            view.setAnimationMatrix(view.videoMatrix);
        }

        // Runs after any shift, whichever branch was taken.
        if (view.cropBoxView != null) {
            view.cropBoxView.limitCropBoxToBoundary();
        }
    }
}
