/*
 * Draws a stepped quality slider from 10 to 100 in steps of 10, with a rounded track, a white fill
 * up to the current value, a dot and a label per step, and a thumb flanked by dark bars.
 * updateProgressFromX maps touches to the nearest step using the same 12 dp padding and half-track
 * inset as onDraw, so the snapped value lines up with the drawn thumb. Each step change, and the
 * end of each drag, writes the value into the selected share option's quality setting through the
 * listener's callback chain, refreshes the option controller and updates the sheet's quality
 * views. setProgress applies the same snapping and clamping but notifies no one.
 */
package com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import qualityprogress.QualityCallback;
import qualityprogress.QualityProgressListener;

public class ImageQualityProgressBar extends View {

    public final int maxProgress = 100;
    public final int minProgress = 10;
    /**
     * Starts at 80; every write keeps it a multiple of progressStep between minProgress and
     * maxProgress.
     */
    public int progress = 80;
    public final int progressStep = 10;
    public Paint fillPaint, trackPaint;
    /**
     * Sizes come from the system display metrics rather than this view's context; labelTextSize
     * uses scaledDensity so it follows the font scale.
     */
    public final float trackHeight = dpToPx(16);
    public Paint tickPaint;
    public final float tickRadius = dpToPx(2);
    public Paint labelPaint;
    public final float labelTextSize = 11 * Resources.getSystem().getDisplayMetrics().scaledDensity;
    public final float thumbWidth = dpToPx(4);
    public final float thumbHeight = dpToPx(28);
    public Paint thumbPaint;
    public Paint borderPaint;
    public OnProgressChangeListener progressListener;
    /**
     * Set only by a move event, so a tap without movement can notify on ACTION_DOWN but skips the
     * second push on release.
     */
    public boolean isDragging = false;
    public final float verticalOffset = 5f;

    public ImageQualityProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public ImageQualityProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Example: at density 2.0, 16 dp becomes 32 px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.rgb(75, 75, 75)); // Dark gray for the track
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#505050"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startPadding = dpToPx(12); // Left padding
        float endPadding = dpToPx(12);   // Right padding
        float trackStartX = startPadding;
        float trackEndX = getWidth() - endPadding;
        // verticalOffset is in dp, so the track sits 5 dp below the vertical centre, leaving room
        // for the labels drawn above it.
        float centerY = getHeight() / 2f + dpToPx(verticalOffset); // Shift the track down by the vertical offset
        float cornerRadius = trackHeight / 2;

        // Draw the background track with rounded corners
        float trackLeft = trackStartX + trackHeight / 2;
        // Values map onto trackLeft to trackRight, which are inset by half a track height from
        // each padded edge, so the thumb at either extreme stays over the rounded caps.
        float trackRight = trackEndX - trackHeight / 2;
        float trackTop = centerY - trackHeight / 2;
        float trackBottom = centerY + trackHeight / 2;
        // The background spans the full padded width, so its caps extend half a track height
        // beyond the first and last ticks.
        canvas.drawRoundRect(trackStartX, trackTop, trackEndX, trackBottom, trackHeight, trackHeight, trackPaint);

        // Draw the progress fill with rounded corners
        float progressX = trackLeft + (float) (progress - minProgress) / (maxProgress - minProgress) * (trackRight - trackLeft);
        // In progressX, 80 gives (80 - 10) / 90, about 0.78 of the way from trackLeft to
        // trackRight, and 10 gives trackLeft itself.
        float fillTop = centerY - trackHeight / 2;
        float fillBottom = centerY + trackHeight / 2;
        // Always draw the left (start) side rounded
        canvas.drawRoundRect(trackStartX, fillTop, progressX, fillBottom, trackHeight, trackHeight, fillPaint);
        // Square off the right side once progress is above the minimum
        if (progress > minProgress) {
            // Starting one corner radius in keeps the left cap rounded while filling the right cap
            // solidly up to progressX.
            canvas.drawRect(trackStartX + cornerRadius, fillTop, progressX, fillBottom, fillPaint);
        }

        // Draw tick marks and labels
        int tickCount = ((maxProgress - minProgress) / progressStep);
        // With 90 / 10 = 9 intervals, the loop draws ten ticks for the values 10 through 100. Tick
        // i sits exactly where progress i * 10 + 10 maps, and only 100 is labelled with a percent
        // sign.
        for (int i = 0; i <= tickCount; i++) {
            int value = i * progressStep + minProgress;
            float x = trackLeft + (trackRight - trackLeft) / tickCount * i;
            tickPaint.setColor(Color.rgb(117, 117, 117));
            canvas.drawCircle(x, centerY, tickRadius, tickPaint);
            String label = (value == 100) ? "100%" : String.valueOf(value);
            canvas.drawText(label, x, centerY - trackHeight - dpToPx(6), labelPaint);
        }

        // Draw the thumb with border above tick and track (draw border rectangles on both sides)
        float thumbLeft = progressX - thumbWidth / 2;
        float thumbRight = progressX + thumbWidth / 2;
        float thumbTop = centerY - thumbHeight / 2;
        float thumbBottom = centerY + thumbHeight / 2;

        // Draw border rectangles on both sides of the thumb
        float borderThickness = thumbWidth * 2;
        // Bars twice the thumb width and as tall as the track separate the white thumb from the
        // white fill next to it.
        RectF leftBorder = new RectF(thumbLeft - borderThickness, centerY - trackHeight / 2, thumbLeft, centerY + trackHeight / 2);
        RectF rightBorder = new RectF(thumbRight, centerY - trackHeight / 2, thumbRight + borderThickness, centerY + trackHeight / 2);
        canvas.drawRect(leftBorder, borderPaint);
        canvas.drawRect(rightBorder, borderPaint);

        // Draw the thumb on top
        RectF thumbRect = new RectF(thumbLeft, thumbTop, thumbRight, thumbBottom);
        // Drawn last so the thumb covers the bars, ticks and fill beneath it.
        canvas.drawRoundRect(thumbRect, dpToPx(2), dpToPx(2), thumbPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Asking the parent not to intercept keeps a scrolling container from taking over
                // the gesture once the finger moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                updateProgressFromX(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromX(event.getX());
                isDragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a drag, release or cancel pushes the current value once more through the
                // same chain as updateProgressFromX, even if the value has not changed since the
                // last step.
                if (isDragging) {
                    OnProgressChangeListener listener = progressListener;
                    if (listener != null) {
                        // Assumes the listener is a QualityProgressListener whose target's
                        // callback is a QualityChangeHandler; any other types fail these casts.
                        QualityCallback callback = ((QualityProgressListener) listener).target.callback;
                        if (callback != null) {
                            int currentProgress = getProgress();
                            ImageQualitySheet sheet = ((QualityChangeHandler) callback).sheet;
                            ShareOptionController controller = sheet.optionController;
                            ShareOption option = controller.selectedOption;
                            // Without a selected option or its quality setting the controller is
                            // not refreshed, but the sheet's quality views are still updated.
                            if (option != null) {
                                QualitySetting setting = option.qualitySetting;
                                if (setting != null) {
                                    setting.quality = currentProgress;
                                    controller.refresh();
                                }
                            }
                            ImageQualitySheet.updateQualityViews(sheet);
                        }
                    }
                }
                isDragging = false;
                invalidate();
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    public final void updateProgressFromX(float x) {
        float startPadding = dpToPx(12); // match onDraw
        float endPadding = dpToPx(12);   // match onDraw
        float trackStartX = startPadding + trackHeight / 2;
        float trackEndX = getWidth() - endPadding - trackHeight / 2;

        // Example: a touch halfway along the inset range gives relativePos 0.5. Then 0.5 * 90 + 10
        // = 55, 55 / 10 = 5.5 rounds to 6, and progress becomes 60.
        float clampedX = Math.max(trackStartX, Math.min(x, trackEndX));
        float relativePos = (clampedX - trackStartX) / (trackEndX - trackStartX);

        // Snap the position to the nearest step
        int newProgress = Math.round((relativePos * (maxProgress - minProgress) + minProgress) / progressStep) * progressStep;
        newProgress = Math.min(newProgress, maxProgress);
        newProgress = Math.max(newProgress, minProgress);
        // Redraw and notification happen only when the snapped step changes, so moving within one
        // step does nothing.
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            OnProgressChangeListener listener = progressListener;
            if (listener != null) {
                QualityCallback callback = ((QualityProgressListener) listener).target.callback;
                if (callback != null) {
                    int currentProgress = getProgress();
                    ImageQualitySheet sheet = ((QualityChangeHandler) callback).sheet;
                    ShareOptionController controller = sheet.optionController;
                    ShareOption option = controller.selectedOption;
                    if (option != null) {
                        QualitySetting setting = option.qualitySetting;
                        if (setting != null) {
                            setting.quality = currentProgress;
                            controller.refresh();
                        }
                    }
                    ImageQualitySheet.updateQualityViews(sheet);
                }
            }
        }
    }


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Rounds to the nearest step, then clamps: 84 becomes 80, 96 becomes 100, and 0 or any
        // negative value becomes 10.
        this.progress = Math.min(Math.round((float) progress / progressStep) * progressStep, maxProgress);
        this.progress = Math.max(this.progress, minProgress);
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.progressListener = listener;
    }
}
