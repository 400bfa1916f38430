/*
 * Gesture callbacks for ZoomImageView. A fling starts the view's scroller and a 500 ms animator,
 * and a scroll pans the image. Taps and long presses reach the view's listeners only when they
 * land inside the rect from maxRectOf.
 */
package com.zennolor.jp.lumixlab.widget;

import anim.AnimatorUpdateDispatcher;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class ZoomImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ZoomImageView view;

    public ZoomImageGestureListener(final ZoomImageView view) {
        super();
        this.view = view;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        view.tempWidth = (int) e2.getX();
        view.tempHeight = (int) e2.getY();
        RectF mate = view.getMatrixRectF();
        // Without a content rect nothing starts, and the fling is reported as unhandled.
        if (mate == null) {
            return false;
        }

        int pendingWidth = view.tempWidth;
        int pendingHeight = view.tempHeight;
        int velocityXInt = Math.round(velocityX);
        int velocityYInt = Math.round(velocityY);
        int maxX = Math.round(mate.width());
        int maxY = Math.round(mate.height());
        // The fling is skipped only when the end point equals the rect's rounded size; it is
        // bounded to 0 to width and 0 to height, with equal overscroll.
        if (pendingWidth != maxX || pendingHeight != maxY) {
            view.scroller.fling(pendingWidth, pendingHeight, velocityXInt, velocityYInt, 0, maxX, 0, maxY, maxX, maxY);
        }

        // Ends a running animator, so a new fling does not overlap the previous one.
        if (view.spareAnimator != null && view.spareAnimator.isStarted()) {
            view.spareAnimator.end();
        }

        view.spareAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        view.spareAnimator.setDuration(500L);
        view.spareAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 4));
        view.spareAnimator.start();
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
        ZoomImageView currentView = view;
        final View.OnLongClickListener listener = currentView.listener1;
        if (listener == null) {
            return;
        }
        // A null rect means there is no area to hit-test, so the press is ignored.
        final RectF rectf = ZoomImageView.maxRectOf(currentView);
        if (rectf == null) {
            return;
        }
        // Coordinates are truncated to ints before the containment check.
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (rectf.contains(x, y)) {
            listener.onLongClick(currentView);
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        // Distances are negated so the image follows the finger.
        ZoomImageView.translateImage(view, -distanceX, -distanceY);
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent e) {
        ZoomImageView currentView = view;
        final View.OnClickListener listener = currentView.listener;
        if (listener == null) {
            // The tap is consumed even without a listener or rect, and when it misses the rect.
            return true;
        }
        final RectF rectf = ZoomImageView.maxRectOf(currentView);
        if (rectf == null) {
            return true;
        }
        final int x = (int) e.getX();
        final int y = (int) e.getY();
        if (rectf.contains(x, y)) {
            listener.onClick(currentView);
        }
        return true;
    }
}
