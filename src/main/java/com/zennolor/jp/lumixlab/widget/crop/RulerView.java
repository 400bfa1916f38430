/*
 * Horizontal ruler that turns horizontal drags into a rotation angle clamped to -45..45 degrees
 * and draws 41 ticks shifted by that angle under a fixed centre indicator. On touch down it saves
 * the image scale on ImageCropActivity and turns on the frame's one-ninth drawing. Each move
 * converts the finger's delta into degrees and passes the angle, truncated to two decimals, to
 * onScaleUpdated. On touch up it clears followScale, turns the one-ninth drawing off and calls
 * applyCrop(false) on the rotate view. changeListener must be an ImageCropListener set through
 * setOnRadioChangedListener before any touch, because it is cast and dereferenced on down and up.
 */
package com.zennolor.jp.lumixlab.widget.crop;

import app.analytics.ThreadLock;

import app.binding.CropScreenBinding;

import app.listeners.ImageCropListener;

import crop.view.ImageCropCallback;
import crop.view.RulerGestureListener;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.ImageCropActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Ruler view for Crop Image
 */
public class RulerView extends View {
    public final int lineWidth;
    public final int tickPadding;
    public final Paint tickPaint;
    public final Paint accentPaint;
    public final Paint indicatorPaint;
    /**
     * Kept within -45..45 by the move handler, and it sets the ruler's horizontal shift in draw.
     */
    public float currentDegree = 0f;
    public float centerX;
    public ImageCropCallback changeListener;
    /**
     * Caps the drag distance counted per move event, and the constructor replaces this default
     * with a dimension resource.
     */
    public float maxStep = 20f;
    /**
     * X of the previous down or move event, from which each move delta is measured.
     */
    public float lastX = 0;
    /**
     * True only while draw runs, and move events that arrive while it is set are dropped.
     */
    public boolean drawing = false;

    public RulerView(Context context) {
        this(context, null);
    }


    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setBackgroundColor(getContext().getColor(R.color.dialog_color));
        lineWidth = (int) getResources().getDimension(R.dimen.dim0_5dp);
        tickPaint = new Paint();
        tickPaint.setColor(Color.WHITE);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(lineWidth);
        accentPaint = new Paint();
        accentPaint.setColor(getContext().getColor(R.color.dialog_selected_border_color));
        accentPaint.setAlpha(100);
        accentPaint.setAntiAlias(true);
        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(getResources().getDimension(R.dimen.dim0_5dp));
        indicatorPaint = new Paint();
        indicatorPaint.setColor(getContext().getColor(R.color.white_75pc));
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(getResources().getDimension(R.dimen.dim0_5dp));
        maxStep = getResources().getDimension(R.dimen.dim20dp);
        tickPadding = (int) getResources().getDimension(R.dimen.gap_l);
        new GestureDetector(getContext(), new RulerGestureListener(this));
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (!drawing) {
            drawing = true;
            centerX = getWidth() * 0.5f;
            getHeight();

            // Pixels per degree equal the tick spacing of width / 42 times 40 ticks over 90
            // degrees. On a 1050 px view that is 25 * 40 / 90 ≈ 11.1, so 9 degrees shifts the
            // ticks by about 100 px.
            float scaleFactor = ((float) getWidth()) / 42 * 40f / 90;
            canvas.save();
            // A positive angle moves the ticks left, because the offset subtracts angle times that
            // factor.
            canvas.translate(centerX - (currentDegree * scaleFactor), 0);
            float tickGap = ((float) getWidth()) / 42;
            // Ticks start 1.5 paddings from the top while the indicator starts at one padding, so
            // the indicator stands above them.
            int tickTop = Math.round(tickPadding * 1.5f);
            int tickBot = getHeight() - tickPadding;
            // The 41 ticks from -20 to 20 sit width / 42 apart around the translated origin.
            for (int i = -20; i <= 20; i++) {
                float x = Math.round(i * tickGap);
                canvas.drawLine(x, tickTop, x, tickBot, tickPaint);
            }
            drawing = false;
            canvas.restore();
            // Drawn after restore, so the indicator stays at the centre and is unaffected by the
            // angle shift.
            canvas.drawLine(centerX, tickPadding, centerX, getHeight() - tickPadding, indicatorPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action)

        {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                event.getY();
                ImageCropListener listener = (ImageCropListener) changeListener;
                ImageCropActivity activity = listener.activity;
                // Saves the image scale at the start of the drag, and touch up resets it to 0.
                activity.cropScale = ((CropScreenBinding) activity.binding).rotateView.getBitmapPaintView().getBitmapScale();
                ((CropScreenBinding) listener.activity.binding).rotateView.getFramePaintView().setDrawOneNinth(true);
                ((CropScreenBinding) listener.activity.binding).rotateView.getFramePaintView().updateFrame(false);
                synchronized (ThreadLock.class) {
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    float x = event.getX();
                    event.getY();
                    float dx = x - lastX;
                    if (Math.abs(currentDegree) <= 45f) {
                        // Sensitivity is 0.01 times the square root of the raw step, so a 16 px
                        // step gives 0.04 degrees per px, or 0.64 degrees if it is under maxStep.
                        float sensitivity = (float) (360f / 360 / 100 * Math.sqrt(Math.abs(dx)));
                        // Dragging right lowers the angle toward -45 and dragging left raises it
                        // toward 45. A zero delta changes nothing.
                        if (dx > 0) {
                            dx = Math.min(dx, maxStep);
                            currentDegree -= dx * sensitivity;
                            currentDegree = (float) Math.max(currentDegree, -45);
                            // Truncates toward zero to two decimals, so 12.3456 becomes 12.34 and
                            // -0.129 becomes -0.12, while currentDegree keeps its full value.
                            float degree = ((int) (currentDegree * 100)) / 100f;

                            invalidate();
                            if (changeListener != null) {
                                ((ImageCropListener) changeListener).onScaleUpdated(degree);
                            }
                        } else if (dx < 0) {
                            dx = Math.min(-dx, maxStep);
                            dx = (float) dx * sensitivity;

                            currentDegree += dx;
                            currentDegree = (float) Math.min(currentDegree, 45);
                            float degree = ((int) (currentDegree * 100)) / 100f;
                            invalidate();
                            if (changeListener != null) {
                                ((ImageCropListener) changeListener).onScaleUpdated(degree);
                            }
                        }
                    }
                    // Updates on every move handled here, even when the angle did not change.
                    lastX = x;
                }
                break;

            case MotionEvent.ACTION_UP: {
                // Runs applyCrop(false), so the translation is corrected without another scale
                // search, and the saved crop scale is cleared afterwards.
                ImageCropListener listener = (ImageCropListener) changeListener;
                ((CropScreenBinding) listener.activity.binding).rotateView.setFollowScale(false);
                ((CropScreenBinding) listener.activity.binding).rotateView.getFramePaintView().setDrawOneNinth(false);
                ((CropScreenBinding) listener.activity.binding).rotateView.getFramePaintView().updateFrame(true);
                ((CropScreenBinding) listener.activity.binding).rotateView.applyCrop(false);
                listener.activity.cropScale = 0f;
                synchronized (ThreadLock.class) {
                }
                break;
            }
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public void setOnRadioChangedListener(ImageCropCallback changeListener) {
        this.changeListener = changeListener;
    }
}
