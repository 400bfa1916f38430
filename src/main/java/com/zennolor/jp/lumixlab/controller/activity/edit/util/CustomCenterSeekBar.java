/*
 * Draws a seek bar whose value is read from the centre outward: a track drawable, a line from the
 * track's midpoint to the thumb, and a ringed circular thumb; the default progress of 100 out of
 * 200 puts the thumb at the centre. updateProgress clamps the int progress to 0–max, moves the
 * thumb and notifies the listener only for user changes, and updateThumbPosition turns progress
 * into thumbX and a touch rectangle. onSizeChanged lays out the track, and only from then on is
 * the thumb placed against it. Touches reach the gesture detector first; otherwise a down in the
 * touch rectangle starts a drag, moves map x to progress, and up or cancel ends it.
 */
package com.zennolor.jp.lumixlab.controller.activity.edit.util;

import centerseekbar.DeferredRunnable;
import centerseekbar.GestureListener;
import centerseekbar.DoubleTapListener;
import centerseekbar.ProgressChangeListener;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class CustomCenterSeekBar extends View {
    public final RectF trackRect = new RectF();
    public final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hit area for starting a drag: two thumb radii on either side of thumbX, across the full view
     * height.
     */
    public final RectF touchRect = new RectF();
    public float thumbX;
    /**
     * Chooses the pressed thumb look in onDraw, while touching records that the gesture began on
     * the thumb and gates moves and the stop callback.
     */
    public boolean dragging = false;
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF progressRect = new RectF();
    /**
     * Midpoint of the default range, so the thumb starts centred.
     */
    public int progress = 100;
    public int max = 200;
    public ProgressChangeListener progressListener;
    /**
     * When true, touches are refused and updateProgress ignores every value, including those from
     * setProgress and setMax.
     */
    public boolean touchDisabled = false;
    public boolean touching = false;
    public final GestureDetector gestureDetector;
    public final DeferredRunnable deferredRunnable;
    public DoubleTapListener doubleTapListener;
    public Drawable trackDrawable;
    /**
     * Half of a dimension resource, so the touch rect, two radii on either side, is twice that
     * dimension wide.
     */
    public final int thumbRadius = getResources().getDimensionPixelSize(2131165432) / 2;
    public final int ringStrokeWidth = getResources().getDimensionPixelSize(2131165443);
    public final int trackHeight = getResources().getDimensionPixelSize(2131165790);
    public final int lineHeight = getResources().getDimensionPixelSize(2131165443);

    public CustomCenterSeekBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomCenterSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCenterSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One resource colour serves both the gap strip behind the thumb and the idle thumb fill,
        // so the two match.
        int color = ContextCompat.getColor(context, 2131099681);
        this.gapPaint.setColor(color);
        this.gapPaint.setStyle(Paint.Style.FILL);
        this.gapPaint.setAntiAlias(true);
        this.thumbPaint.setColor(color);
        this.thumbPaint.setStyle(Paint.Style.FILL);
        this.thumbPaint.setAntiAlias(true);
        // -1 is opaque white, used for the ring here and for the progress line below.
        this.ringPaint.setColor(-1);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth((float) this.ringStrokeWidth);
        this.ringPaint.setAntiAlias(true);
        // -16777216 is opaque black, the thumb fill while dragging.
        this.pressedPaint.setColor(-16777216);
        this.pressedPaint.setStyle(Paint.Style.FILL);
        this.pressedPaint.setAntiAlias(true);
        this.progressPaint.setColor(-1);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.trackDrawable = ContextCompat.getDrawable(context, 2131232931);
        // Being clickable makes the super.onTouchEvent fallbacks consume events, so the view keeps
        // receiving the gesture.
        this.setClickable(true);
        this.setFocusable(true);
        this.deferredRunnable = new DeferredRunnable(this, 0);
        // The listener is given this view, and onTouchEvent offers it every event first.
        this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener(this));
    }

    /**
     * Values are clamped, e.g. 250 with max 200 becomes 200 and −5 becomes 0; an unchanged value
     * causes no redraw or callback, and fromUser false keeps programmatic updates silent.
     */
    public final void updateProgress(int value, boolean fromUser) {
        if (!this.touchDisabled) {
            value = Math.max(0, Math.min(this.max, value));
            int oldProgress = this.progress;
            this.progress = value;
            if (oldProgress != value) {
                this.updateThumbPosition(value);
                if (fromUser) {
                    ProgressChangeListener listener = this.progressListener;
                    if (listener != null) {
                        listener.onProgressChanged(this.progress);
                    }
                }
            }

        }
    }

    public final void updateThumbPosition(int value) {
        // max must be non-zero for a finite fraction; e.g. 150 out of 200 gives 0.75.
        float fraction = (float) value / (float) this.max;
        RectF track = this.trackRect;
        // thumbX is derived from the track edges and the fraction through the helper, and the
        // touch rect is then rebuilt around it so hit-testing follows the thumb.
        this.thumbX = com.drew.metadata.adobe.a_2.a(track.right, track.left, fraction, track.left);
        this.touchRect.set(this.thumbX - (float) (this.thumbRadius * 2), 0.0F, this.thumbX + (float) (this.thumbRadius * 2), (float) this.getHeight());
        this.invalidate();
    }

    public int getMax() {
        return this.max;
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = this.trackDrawable;
        RectF track = this.trackRect;
        if (drawable != null) {
            // The drawable is stretched to the track rectangle, with its bounds truncated to ints.
            drawable.setBounds((int) track.left, (int) track.top, (int) track.right, (int) track.bottom);
            this.trackDrawable.draw(canvas);
        }

        float centerX = track.centerX();
        float centerY = track.centerY();
        float halfLine = (float) this.lineHeight / 2.0F;
        float lineTop = centerY - halfLine;
        float lineBottom = track.centerY() + halfLine;
        float thumbX = this.thumbX;
        // Fill the line between the track centre and the thumb
        if (thumbX <= centerX) {
            this.progressRect.set(thumbX - (float) this.thumbRadius, lineTop, centerX, lineBottom);
        } else {
            this.progressRect.set(centerX, lineTop, thumbX + (float) this.thumbRadius, lineBottom);
        }

        // The line overshoots by one thumb radius past the thumb so it reaches the circle, and the
        // gap strip drawn next hides whatever lies under the thumb.
        canvas.drawRect(this.progressRect, this.progressPaint);
        float middleY = (float) this.getHeight() / 2.0F;
        // A ring stroke is centred on its path, so subtracting half the stroke puts the ring's
        // outer edge at thumbRadius.
        float circleRadius = (float) this.thumbRadius - (float) this.ringStrokeWidth / 2.0F;
        thumbX = this.thumbX;
        // A full-height strip one pixel wider than the circle on each side is painted over the
        // track and line, so neither shows around the thumb.
        canvas.drawRect(thumbX - circleRadius - 1.0F, 0.0F, thumbX + circleRadius + 1.0F, (float) this.getHeight(), this.gapPaint);
        // While dragging the fill is black, otherwise it is the resource colour; the white ring is
        // drawn in both cases.
        if (this.dragging) {
            canvas.drawCircle(this.thumbX, middleY, circleRadius, this.pressedPaint);
            canvas.drawCircle(this.thumbX, middleY, circleRadius, this.ringPaint);
        } else {
            canvas.drawCircle(this.thumbX, middleY, circleRadius, this.thumbPaint);
            canvas.drawCircle(this.thumbX, middleY, circleRadius, this.ringPaint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // 40 dp rounded to whole pixels, e.g. 100 px at density 2.5.
        int defaultHeight = (int) (40.0F * this.getContext().getResources().getDisplayMetrics().density + 0.5F);
        int height;
        // 1073741824 is MeasureSpec.EXACTLY: an exact height is used as given, while AT_MOST and
        // UNSPECIFIED take the smaller of 40 dp and the spec size; width always takes the spec
        // size.
        if (mode != 1073741824) {
            height = Math.min(defaultHeight, size);
        } else {
            height = size;
        }

        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int paddingLeft = this.getPaddingLeft();
        int radius = this.thumbRadius;
        // The track is inset by one thumb radius inside the padding on each side, so the whole
        // circle stays inside the view at both ends.
        float right = (float) w - (float) this.getPaddingRight() - (float) radius;
        // Centres the track vertically, e.g. height 100 and track height 20 give top 40 and bottom
        // 60.
        float top = (float) (h - this.trackHeight) / 2.0F;
        this.trackRect.set((float) (paddingLeft + radius), top, right, (float) this.trackHeight + top);
        // Places the thumb against the new track, since thumbX depends on the track's edges.
        this.updateThumbPosition(this.progress);
        radius = this.thumbRadius;
        this.touchRect.set(this.thumbX - (float) (radius * 2), 0.0F, this.thumbX + (float) (radius * 2), (float) this.getHeight());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.touchDisabled) {
            return false;
        } else {
            GestureDetector detector = this.gestureDetector;
            // Events the detector consumes end here and never reach the drag logic below.
            if (detector != null && detector.onTouchEvent(event)) {
                return true;
            } else {
                switch (event.getAction()) {
                    case 0:
                        // Only a down inside the touch rectangle starts a drag; any other down
                        // returns false, so the rest of that gesture is not delivered to this
                        // view.
                        if (this.touchRect.contains(event.getX(), event.getY())) {
                            this.dragging = true;
                            this.touching = true;
                            if (this.getParent() != null) {
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                            }

                            ProgressChangeListener listener = this.progressListener;
                            if (listener != null) {
                                // The start is reported before any progress change in the drag.
                                listener.onStartTrackingTouch();
                            }

                            this.invalidate();
                            return true;
                        }

                        this.touching = false;
                        this.dragging = false;
                        return false;
                    case 1:
                    case 3:
                        // Captured before the reset so the stop callback fires only for gestures
                        // that began on the thumb.
                        boolean wasTouching = this.touching;
                        this.dragging = false;
                        this.touching = false;
                        if (this.getParent() != null) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                        this.invalidate();
                        if (wasTouching) {
                            ProgressChangeListener listener = this.progressListener;
                            if (listener != null) {
                                listener.onStopTrackingTouch();
                            }
                        }
                        // After cleanup the event still goes to the superclass, via the call after
                        // the switch.
                        break;
                    case 2:
                        if (this.touching) {
                            this.dragging = true;
                            // x is clamped to the track and then scaled, e.g. track 20–420, x 220
                            // and max 200 give (200 / 400) × 200 = 100; truncation drops
                            // fractions, and an x past the right edge gives max.
                            float x = Math.max(this.trackRect.left, Math.min(this.trackRect.right, event.getX()));
                            int newProgress = (int) ((x - this.trackRect.left) / (this.trackRect.right - this.trackRect.left) * (float) this.max);
                            // fromUser is true, so the listener hears each change during the drag.
                            this.updateProgress(newProgress, true);
                            return true;
                        }
                        // fall through
                    default:
                        return super.onTouchEvent(event);
                }

                return super.onTouchEvent(event);
            }
        }
    }

    public void setMax(int max) {
        this.max = max;
        int current = this.progress;
        // Shrinking max below progress clamps progress silently, e.g. progress 150 with
        // setMax(100) becomes 100; otherwise the thumb is repositioned for the new ratio.
        if (current > this.max) {
            this.updateProgress(this.max, false);
        } else {
            this.updateThumbPosition(current);
        }

        this.invalidate();
    }

    public void setOnDoubleTapListener(DoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public void setOnProgressChangeListener(ProgressChangeListener listener) {
        this.progressListener = listener;
    }

    public void setProgress(int progress) {
        // A programmatic update: clamped, with no listener call, and ignored while touch is
        // disabled.
        this.updateProgress(progress, false);
    }

    /**
     * Bounds are assigned in onDraw from the track rect, so a new drawable needs only a redraw.
     */
    public void setTrackDrawable(Drawable drawable) {
        this.trackDrawable = drawable;
        this.invalidate();
    }
}
