/*
 * Gesture callbacks for CropGlSurfaceView. A fling starts the view's scroller from the finger's
 * end point and restarts a 500 ms animator whose updates go to an AnimatorUpdateDispatcher. A
 * scroll pans the content through translateBounded, and long press or single tap are passed to the
 * view's listeners.
 */
package com.zennolor.jp.lumixlab.widget;

import anim.AnimatorUpdateDispatcher;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final CropGlSurfaceView view;

    public ZoomGestureListener(final CropGlSurfaceView view) {
        super();
        this.view = view;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Stores the end point on the view so the animator callbacks can read it.
        view.flingLastX = (int) e2.getX();
        view.flingLastY = (int) e2.getY();
        RectF rectf = CropGlSurfaceView.matrixRectOf(view);
        int intPendingWidth = view.flingLastX;
        int intPendingHeight = view.flingLastY;
        int intVelocityX = Math.round(velocityX);
        int intVelocityY = Math.round(velocityY);
        int intWidth = Math.round(rectf.width());
        int intHeight = Math.round(rectf.height());
        // The fling is skipped only when the end point equals the content's rounded width and
        // height. Its bounds are 0 to width and 0 to height, with the same amounts as overscroll.
        if (intPendingWidth != intWidth || intPendingHeight != intHeight) {
            view.scroller.fling(intPendingWidth, intPendingHeight, intVelocityX, intVelocityY, 0, intWidth, 0, intHeight, intWidth, intHeight);
        }
        // Ends any running animator first, so only one drives updates at a time.
        if (view.cropAnimator != null && view.cropAnimator.isStarted()) {
            view.cropAnimator.end();
        }
        view.cropAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        view.cropAnimator.setDuration(500L);
        view.cropAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 3));
        view.cropAnimator.start();
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        if (view.longClickListener != null) {

            view.longClickListener.onLongClick(view);
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Distances are previous minus current position, so they are negated to move the content
        // with the finger.
        CropGlSurfaceView.translateBounded(view, -distanceX, -distanceY);
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        if (view.clickListener != null) {

            view.clickListener.onClick(view);
        }
        // The tap is consumed even when no click listener is set.
        return true;
    }
}
