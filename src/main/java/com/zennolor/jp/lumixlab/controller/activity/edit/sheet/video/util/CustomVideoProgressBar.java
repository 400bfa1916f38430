/*
 * Draws a horizontal video progress bar as a rounded track, a filled portion and a white
 * rectangular thumb, and lets the user drag the thumb to seek. Progress is held as a 0–1 fraction:
 * setters clamp it and invalidate, and onDraw maps it onto the padded width. A drag begins only on
 * a touch down near the thumb. Each later move recomputes the fraction through
 * updateProgressFromX, which also reports it to the listener, and lifting or cancelling ends the
 * drag and reports the final value. Sizes are given in dp and converted to pixels with the display
 * density.
 */
package com.zennolor.jp.lumixlab.controller.activity.edit.sheet.video.util;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import videoprogress.ProgressChangeListener;
import videoprogress.ProgressRunnable;

public class CustomVideoProgressBar extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();
    public final RectF progressRect = new RectF();
    public final float thumbWidth;
    public float trackRadius;
    public float thumbRadius;
    public final float thumbHeight;
    /**
     * Horizontal distance in pixels on either side of the thumb centre within which a touch down
     * starts a drag; at density 2 the 20 dp becomes 40 px.
     */
    public final float thumbTouchRange;
    public ProgressChangeListener progressChangeListener;
    /**
     * Fraction of the track that is filled, which the setters keep in 0–1; it is not a percentage
     * and does not depend on max.
     */
    public float progress = 0f;
    public float max = 100f;
    public float trackHeight;
    public int bgColor;
    public int progressColor;
    public int thumbColor;
    /**
     * True from an accepted touch down until the following up or cancel; it decides whether moves
     * update progress or go to the superclass.
     */
    public boolean dragging = false;
    public boolean draggable = true;
    /**
     * Created with this view; starting a drag removes any pending post of it from the view's
     * queue.
     */
    public final ProgressRunnable progressRunnable = new ProgressRunnable(this);

    public CustomVideoProgressBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomVideoProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default colours come from app resources, and setColors replaces them.
        this.bgColor = ContextCompat.getColor(context, 2131099852);
        this.progressColor = ContextCompat.getColor(context, 2131100542);
        this.thumbColor = ContextCompat.getColor(context, 2131100533);
        this.trackPaint.setStyle(Paint.Style.FILL);
        this.trackPaint.setColor(this.bgColor);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint.setColor(this.progressColor);
        this.thumbPaint.setStyle(Paint.Style.FILL);
        this.thumbPaint.setColor(this.thumbColor);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(this.dpToPx(1f));
        this.trackHeight = this.dpToPx(5f);
        this.thumbRadius = this.dpToPx(6f);
        this.thumbWidth = this.dpToPx(3f);
        this.thumbHeight = this.dpToPx(16f);
        this.thumbTouchRange = this.dpToPx(20f);
        // Half the height gives fully rounded track ends, and setTrackHeight keeps this relation.
        this.trackRadius = this.trackHeight / 2f;
    }

    public final float dpToPx(float dp) {
        // Scales dp by the display density, e.g. 5 dp at density 3 gives 15 px.
        return dp * this.getResources().getDisplayMetrics().density;
    }

    public final void setColors(int bgColor, int progressColor, int thumbColor) {
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        this.thumbColor = thumbColor;
        this.trackPaint.setColor(bgColor);
        this.progressPaint.setColor(progressColor);
        this.thumbPaint.setColor(thumbColor);
        this.invalidate();
    }

    /**
     * Clamps to 0–1 and redraws without notifying the listener, so programmatic updates are not
     * reported as user changes.
     */
    public final void setProgressClamped(float value) {
        this.progress = Math.max(0.0F, Math.min(1.0F, value));
        this.invalidate();
    }

    /**
     * Maps a touch x to a fraction of the padded width, e.g. padding left 20, view width 440,
     * padding right 20 and x 120 give (120 − 20) / 400 = 0.25; an x outside the track clamps to 0
     * or 1.
     */
    public final void updateProgressFromX(float x) {
        float left = this.getPaddingLeft();
        float width = (float) this.getWidth() - (float) this.getPaddingRight() - left;
        // Before layout the width is zero, so this returns instead of dividing by it.
        if (width <= 0.0F) {
            return;
        }

        float fraction = Math.max(0.0F, Math.min(1.0F, (x - left) / width));
        this.setProgressClamped(fraction);
        // The listener receives the clamped fraction on the initial down and on each move of a
        // drag.
        ProgressChangeListener listener = this.progressChangeListener;
        if (listener != null) {
            listener.onProgressChanged(fraction);
        }

    }

    public float getMax() {
        return this.max;
    }

    public float getProgress() {
        return this.progress;
    }

    public int getProgressPercent() {
        // Truncates, so a fraction of 0.999 gives 99, not 100.
        int percent = (int) (this.progress * 100.0F);
        return percent;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = (float) this.getPaddingLeft();
        float right = (float) this.getWidth() - (float) this.getPaddingRight();
        float width = right - left;
        float centerY = (float) this.getHeight() / 2.0F;
        float fraction = this.progress;
        // The track is vertically centred and spans the whole padded width whatever the progress.
        this.trackRect.set(left, centerY - this.trackHeight / 2.0F, right, centerY + this.trackHeight / 2.0F);
        float radius = this.trackRadius;
        canvas.drawRoundRect(this.trackRect, radius, radius, this.trackPaint);
        // At zero progress there is nothing to fill, so no filled rect is drawn.
        if (fraction > 0.0F) {
            this.progressRect.set(left, centerY - this.trackHeight / 2.0F, width * fraction + left, centerY + this.trackHeight / 2.0F);
            radius = this.trackRadius;
            canvas.drawRoundRect(this.progressRect, radius, radius, this.progressPaint);
        }

        float thumbX = width * fraction + left;
        // The inset is the full thumb width, not half, so the thumb stops one half-width short of
        // each end; e.g. with a 6 px thumb, left 0 and progress 0, its centre sits at 6 px.
        float inset = this.thumbWidth;
        // Keep the thumb fully inside the track
        thumbX = Math.max(left + inset, Math.min(right - inset, thumbX));
        this.thumbPaint.setStyle(Paint.Style.FILL);
        // The thumb is filled white on every draw, and the shadow applies only to this rect and is
        // cleared afterwards so the paint carries no shadow past it.
        this.thumbPaint.setColor(-1);
        float halfWidth = this.thumbWidth / 2.0F;
        float halfHeight = this.thumbHeight / 2.0F;
        this.thumbPaint.setShadowLayer(this.dpToPx(2.0F), 0.0F, this.dpToPx(1.0F), Color.argb(100, 0, 0, 0));
        // Layer type 1 is a software layer, in which this paint's shadow layer is drawn.
        this.setLayerType(1, this.thumbPaint);
        canvas.drawRect(thumbX - halfWidth, centerY - halfHeight, halfWidth + thumbX, centerY + halfHeight, this.thumbPaint);
        this.thumbPaint.clearShadowLayer();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float trackHeight = this.trackHeight;
        // Height ignores the height spec: thumb diameter plus track height plus vertical padding,
        // e.g. at density 2, 24 + 10 = 34 px before padding; width takes the spec size unchanged.
        int height = (int) (this.thumbRadius * 2.0F + trackHeight + (float) this.getPaddingTop() + (float) this.getPaddingBottom());
        this.setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.draggable) {
            return false;
        }
        float x = event.getX();
        int action = event.getActionMasked();
        // Action codes are 0 down, 1 up, 2 move and 3 cancel; this chain sends up and cancel to
        // the shared end-of-drag block below, and any other action to the superclass.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    if (!this.dragging) {
                        // Moves without a preceding accepted down are left to the default View
                        // handling.
                        return super.onTouchEvent(event);
                    }

                    this.updateProgressFromX(x);
                    return true;
                }

                if (action != 3) {
                    return super.onTouchEvent(event);
                }
            }

            // An up or cancel with no drag in progress falls through to the superclass.
            if (this.dragging) {
                this.dragging = false;
                if (this.getParent() != null) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }

                ProgressChangeListener listener = this.progressChangeListener;
                if (listener != null) {
                    // Reports the final fraction once per drag, after dragging is cleared.
                    listener.onStopTrackingTouch(this.progress);
                }

                return true;
            }
        } else {
            int paddingLeft = this.getPaddingLeft();
            // Hit-tests against the unclamped thumb centre, not the inset position drawn in
            // onDraw; e.g. padded width 1000, padding 0 and progress 0.3 put it at 300, so at
            // density 2 a touch at 330 starts a drag and one at 350 does not.
            float thumbX = (float) (this.getWidth() - this.getPaddingRight() - paddingLeft) * this.progress + (float) paddingLeft;
            // Start dragging only when the touch lands near the thumb
            if (Math.abs(x - thumbX) <= this.thumbTouchRange) {
                this.dragging = true;
                // Cancels the queued runnable so it cannot run while the user holds the thumb.
                this.removeCallbacks(this.progressRunnable);
                if (this.getParent() != null) {
                    // Stops a scrolling parent from taking the following moves; this is released
                    // on up or cancel.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }

                // The bar jumps straight to the touch point, which may be up to the touch range
                // away from the thumb.
                this.updateProgressFromX(x);
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        // Resets the drag flag so a stale drag cannot continue once dragging is enabled again;
        // while draggable is false, onTouchEvent refuses every event.
        if (!draggable) {
            if (this.dragging) {
                this.dragging = false;
            }
        }
    }

    public void setMax(int max) {
        // Stores max and redraws; progress stays a 0–1 fraction whatever max is.
        this.max = (float) max;
        this.invalidate();
    }

    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0.0F, Math.min(1.0F, progress));
        this.invalidate();
    }

    public void setProgressPercent(int percent) {
        // Converts 0–100 to a fraction, e.g. 45 becomes 0.45; values outside that range clamp to 0
        // or 1.
        this.setProgressClamped((float) percent / 100.0F);
    }

    public void setThumbRadius(float radius) {
        // Takes dp; requestLayout is needed because onMeasure derives the height from the thumb
        // radius.
        this.thumbRadius = this.dpToPx(radius);
        this.requestLayout();
        this.invalidate();
    }

    public void setTrackHeight(float height) {
        // Takes dp and keeps the corner radius at half the height; the view is remeasured because
        // its height depends on this value.
        height = this.dpToPx(height);
        this.trackHeight = height;
        this.trackRadius = height / 2f;
        this.requestLayout();
        this.invalidate();
    }
}
