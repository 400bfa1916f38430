/*
 * Horizontal slider that snaps a round thumb to dataCount discrete steps, with an optional row of
 * seven dots in front of the track that counts as step 0. computePositions turns the view width
 * into a pixel x for each step. onDraw draws the dots, line and thumb from those positions.
 * onTouchEvent maps the touch x back to a step with xToProgress and reports it to the listener.
 * positions is rebuilt on size change, in setDashPart, and in onDraw whenever its length differs
 * from dataCount, so setMax only needs to invalidate.
 */
package com.zennolor.jp.lumixlab.widget;

import app.callback.ResourceIds;
import app.listeners.SeekBarChangeListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;

public class CustomSeekBarView extends View {

    public int progress = 0;
    public boolean dragging = false;
    public SeekBarListener listener;

    public int defaultStartOffset = 50;
    /**
     * Pixel width of the dotted lead-in: defaultStartOffset in dash mode and 0 otherwise.
     */
    public int startOffset;

    /**
     * Span in pixels covered by the evenly spaced steps, set by computePositions; xToProgress
     * divides by it.
     */
    public float trackLength;

    public int thumbColor;
    public int trackerColor;

    public int thumbSize;
    public int trackerWidth;
    public int trackerHeight;
    public int dataCount;
    public int dashSize;
    public float touchX = 0f;

    /**
     * Left-edge x of the thumb for each step, which is also its center x once onDraw shifts the
     * canvas by half a thumb.
     */
    public final ArrayList<Float> positions = new ArrayList<>();

    public Paint trackPaint;
    public Paint dashPaint;
    public Paint thumbPaint;
    public boolean dashPart = true;

    public CustomSeekBarView(Context context) {
        super(context);
        initAttributes(null);
    }

    public CustomSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CustomSeekBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Takes defaults from dimension resources, then lets XML attributes override them, reading by
     * index from ResourceIds.styleableIds. The paints are built only after that, so they use the
     * final colors and stroke width. The TypedArray is recycled once read, as the platform
     * requires.
     */
    public final void initAttributes(AttributeSet attrs) {
        thumbColor = Color.WHITE;
        trackerColor = Color.WHITE;
        thumbSize = getContext().getResources().getDimensionPixelSize(R.dimen.seekbar_thumb_size);
        trackerWidth = getContext().getResources().getDimensionPixelSize(R.dimen.seekbar_tracker_width);
        trackerHeight = getContext().getResources().getDimensionPixelSize(R.dimen.seekbar_tracker_width);
        dashSize = getContext().getResources().getDimensionPixelSize(R.dimen.seekbar_tracker_width);

        defaultStartOffset = getContext().getResources().getDimensionPixelSize(R.dimen.seekbar_startoffset);
        startOffset = defaultStartOffset;

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, ResourceIds.styleableIds);
            thumbColor = attributes.getColor(1, thumbColor);
            trackerColor = attributes.getColor(3, trackerColor);
            thumbSize = attributes.getDimensionPixelSize(2, thumbSize);
            trackerWidth = attributes.getDimensionPixelSize(5, trackerWidth);
            trackerHeight = attributes.getDimensionPixelSize(4, trackerHeight);
            defaultStartOffset = attributes.getDimensionPixelSize(0, defaultStartOffset);
            startOffset = defaultStartOffset;

            attributes.recycle();
        }

        trackPaint = new Paint();
        trackPaint.setColor(trackerColor);
        trackPaint.setStrokeWidth(trackerWidth);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL);

        dashPaint = new Paint();
        dashPaint.setColor(trackerColor);
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbColor);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * In dash mode step 0 sits at 0 and step 1 at startOffset, and the rest spread evenly up to
     * width minus thumbSize. For example, width 400, thumbSize 40, startOffset 60 and dataCount 6
     * give trackLength 300, spacing 300 / 4 = 75, and positions 0, 60, 135, 210, 285, 360. Without
     * dashes the steps spread from 0 to the same end, so dataCount 5 over 360 gives 0, 90, 180,
     * 270, 360.
     */
    public final void computePositions(int width) {
        int availableWidth = width - thumbSize;

        if (dashPart) {
            positions.clear();
            trackLength = availableWidth - startOffset;
            positions.add(0f);
            positions.add((float) startOffset);

            float spacing = trackLength / (dataCount - 2);

            for (int i = 1; i < dataCount - 1; i++) {
                positions.add(i * spacing + startOffset);
            }
        } else {
            positions.clear();
            trackLength = availableWidth;
            float spacing = availableWidth / (float) (dataCount - 1);

            for (int i = 0; i < dataCount; i++) {
                positions.add(i * spacing);
            }
        }
    }

    public int getDataCount() {
        return dataCount;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Catches a dataCount change made by setMax, which does not rebuild positions itself.
        if (positions.size() != dataCount) {
            computePositions(width);
        }

        canvas.save();
        canvas.translate(thumbSize / 2.0f, 0);
        int centerY = height / 2;

        if (dashPart) {
            // Seven dots of diameter dashSize with six equal gaps exactly fill startOffset. For
            // example, startOffset 60 and dashSize 4 give gaps of about 5.33 and dot centers from
            // 2 to 58.
            float infinityGap = (startOffset - dashSize * 7 * 1.0f) / 6;
            float dotStartX = dashSize / 2.0f;
            float radius = dashSize / 2.0f;

            for (int i = 0; i < 7; i++) {
                canvas.drawCircle(dotStartX, centerY, radius, dashPaint);
                dotStartX += dashSize + infinityGap;
            }
        }

        canvas.drawLine(Math.max(0, startOffset), centerY, width - thumbSize, centerY, trackPaint);
        canvas.restore();

        // Draw thumb.
        if (dragging) {
            canvas.drawCircle(touchX, centerY, thumbSize / 2.0f, thumbPaint);
        } else {
            float thumbX = positions.get(progress);
            canvas.drawCircle(thumbX + (thumbSize / 2.0f), centerY, thumbSize / 2.0f, thumbPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computePositions(w);
    }

    /**
     * Returns true for every event while enabled, so the view keeps receiving MOVE and UP after
     * DOWN. DOWN only starts the drag. MOVE clamps x to the view and reports the step live. UP or
     * CANCEL ends the drag, snaps to the nearest step and reports it. Both reports pass fromUser
     * true.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        touchX = event.getX();
        int width = getWidth();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchX = Math.max(0f, Math.min(touchX, width));
                progress = xToProgress(touchX);
                invalidate();
                if (listener != null) {
                    ((SeekBarChangeListener) listener).onProgressChanged(this, progress, true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                progress = xToProgress(touchX);
                invalidate();
                if (listener != null) {
                    ((SeekBarChangeListener) listener).onProgressChanged(this, progress, true);
                }
                break;
        }

        return true;
    }

    /**
     * In dash mode, x at or left of startOffset is step 0, and past it steps start at 1. With
     * trackLength 300, startOffset 60 and dataCount 6, x 200 gives 1 + round(140 / 300 × 4) = 3.
     * Without dashes, x 200 over trackLength 360 with dataCount 5 gives round(2.22) = 2. Apart
     * from the step-0 shortcut, the raw step is also written to progress before the result is
     * clamped to 0..dataCount-1.
     */
    public final int xToProgress(float x) {
        if (dashPart) {
            if (x <= startOffset) {
                return 0;
            } else {
                if (dataCount > 2) {
                    progress = 1 + Math.round((x - startOffset) / trackLength * (dataCount - 2));
                }
            }
        } else {
            progress = Math.round((x / trackLength) * (dataCount - 1));
        }

        return Math.max(0, Math.min(progress, dataCount - 1));
    }

    public void setMax(int dataCount) {
        this.dataCount = Math.max(dataCount, 1);

        if (progress >= this.dataCount) {
            progress = this.dataCount - 1;
        }

        invalidate();
    }

    /**
     * An out-of-range value is ignored, but the listener is still told the current progress, with
     * fromUser false.
     */
    public void setProgress(int progress) {
        if (progress < dataCount && progress >= 0) {
            this.progress = progress;
        }

        ((SeekBarChangeListener) listener).onProgressChanged(this, this.progress, false);
        invalidate();
    }

    /**
     * Switching mode resets progress to step 0 and rebuilds positions at the current width. Before
     * layout that width is 0, and onSizeChanged rebuilds them once the real size is known.
     */
    public void setDashPart(boolean dashPart) {
        this.dashPart = dashPart;
        this.progress = 0;
        this.startOffset = dashPart ? defaultStartOffset : 0; // allow for dashed or normal line
        computePositions(getWidth());
        invalidate();
    }

    public void setOnSeekBarChangeListener(SeekBarListener listener) {
        this.listener = listener;
    }

    public void setThumbSize(int size) {
        this.thumbSize = size;
        invalidate();
    }

    public void setTrackerWidth(int width) {
        this.trackerWidth = width;
        trackPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setTrackerHeight(int height) {
        this.trackerHeight = height;
        invalidate();
    }

    public void setThumbColor(int color) {
        this.thumbColor = color;
        thumbPaint.setColor(color);
        invalidate();
    }

    public void setTrackerColor(int color) {
        this.trackerColor = color;
        trackPaint.setColor(color);
        dashPaint.setColor(color);
        invalidate();
    }
}
