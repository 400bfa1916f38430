/*
 * Sets a grid's smooth-scroll speed from millisecondsPerInch and asks the grid's layout manager
 * which way the target lies.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroll of a gallery grid: millisecondsPerInch sets the speed (larger is slower).
 */
public final class SmoothScroller extends LinearSmoothScroller {
    public final CustomGridLayoutManager layoutManager;
    public final float millisecondsPerInch;

    public SmoothScroller(CustomGridLayoutManager layoutManager, Context context, float millisecondsPerInch) {
        super(context);
        this.layoutManager = layoutManager;
        this.millisecondsPerInch = millisecondsPerInch;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per inch over dots per inch gives milliseconds per pixel: 100 at 400 dpi is
        // 0.25 ms a pixel.
        return millisecondsPerInch / displayMetrics.densityDpi;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // The layout manager knows the grid's orientation and the first visible position, so it
        // gives the direction to scroll.
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
