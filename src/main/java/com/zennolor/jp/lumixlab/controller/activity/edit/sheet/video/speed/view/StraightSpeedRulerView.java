/*
 * Draws a horizontal speed ruler whose ticks are the entries of a speed list, with a draggable
 * knob whose fractional index `position` is turned into a ruler value by speedAt. The entry equal
 * to 1 (normalIndex) splits the ruler: left of it getSelectedSpeed inverts the ruler value into a
 * slow rate, and right of it the value is used as is. setSpeedsAndLabels rebuilds the parallel
 * positions, speeds and labels lists; setSelectedSpeed and setPositionByActualSpeed map a rate
 * back onto a position, and the touch handler maps a finger x onto one. Those three paths each
 * update relativePosition, selectedSpeed and savedPosition, redraw, and pass the result to the
 * listener, which must be a SpeedChangeHandler because it is cast to that type. onMeasure sets
 * labelBaseline, which onDraw reads, so layout must run before drawing.
 */
package com.zennolor.jp.lumixlab.controller.activity.edit.sheet.video.speed.view;

import compat.ContextColors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drew.metadata.adobe.a_2;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.util.ActivityLock;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import speedmodel.SpeedType;

import speedruler.SpeedChangeListener;
import speedruler.SpeedPreset;

import speededitor.SpeedChangeHandler;

public class StraightSpeedRulerView extends View {

    /**
     * Index 2 holds 1.0 and becomes normalIndex. Entries to its left are read as divisors (5 gives
     * 0.2x, 2 gives 0.5x) and entries to its right as multipliers up to 10x, over positions 0 to
     * 5.
     */
    public static final java.util.List<Float> SPEED_PRESETS = Collections.unmodifiableList(
            Arrays.asList(5.0f, 2.0f, 1.0f, 2.0f,5f, 10.0f)
    );

    public final Paint rulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint knobFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final android.graphics.Paint titlePaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
    public final android.graphics.Paint markerPaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
    public final android.graphics.Paint valuePaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
    public final android.graphics.Paint bubblePaint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
    public final android.graphics.RectF rulerRect = new android.graphics.RectF();
    public final android.graphics.RectF bubbleRect = new android.graphics.RectF();
    /**
     * Holds the tick indices 0..n-1 as floats. It is kept parallel to speeds and labels, and
     * setSpeedsAndLabels rebuilds all three together.
     */
    public final java.util.ArrayList<Float> positions = new java.util.ArrayList<>();
    public final java.util.ArrayList<String> labels = new java.util.ArrayList<>();
    public final java.util.ArrayList<Float> speeds = new java.util.ArrayList<>();
    public final Paint knobStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Set in onMeasure, not in the constructor, so it is zero until the first measure pass.
     */
    public float labelBaseline;
    /**
     * Fractional tick index of the knob; for example, 2.5 sits halfway between the 1x tick and the
     * next tick with the presets.
     */
    public float position;
    public final float knobRadius;
    /**
     * The default matches the 1.0 entry of SPEED_PRESETS and is replaced whenever a speed list is
     * applied.
     */
    public int normalIndex = 2;
    /**
     * Set to -1, 0 or 1 by updateRelativePosition: left of, at, or right of the normal tick.
     */
    public int relativePosition = 0;
    /**
     * Set once a preset is applied, so that onAttachedToWindow does not replace it with
     * SPEED_PRESETS.
     */
    public boolean presetApplied;
    public final String leftTitle;
    public final String rightTitle;

    /**
     * Actual playback rate, already inverted on the slow side, for example 0.25 rather than the
     * ruler value 4.
     */
    public float selectedSpeed = 1.0f;

    public float savedPosition = 0.0f;
    /**
     * Once true, setSpeedsAndLabels and notifyIfAdjusted restore savedPosition instead of
     * resetting the knob to normal.
     */
    public boolean userAdjusted = false;
    public SpeedChangeListener listener;

    public StraightSpeedRulerView(Context context) {
        this(context, null);
    }

    public StraightSpeedRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StraightSpeedRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        leftTitle = context.getString(R.string.quick_speed_label_left);
        rightTitle = context.getString(R.string.quick_speed_label_right);

         int labelColor = ContextColors.getColor(context, R.color.quick_speed_ruler_label);
         int bubbleTextColor = ContextColors.getColor(context, R.color.quick_speed_ruler_bubble_text);
         int knobColor = ContextColors.getColor(context, R.color.quick_speed_ruler_knob);
         int bubbleColor = ContextColors.getColor(context, R.color.quick_speed_ruler_bubble);
         int rulerLineColor = ContextColors.getColor(context, android.R.color.transparent);
         // Clearing the top bit takes 128 off an alpha of 128 or more, so an opaque 0xFF tick
         // colour becomes 0x7F, roughly half transparent.
         int minorTickColor = ContextColors.getColor(context, R.color.quick_speed_ruler_tick) & 0x7FFFFFFF;

        rulerPaint.setStyle(Paint.Style.STROKE);
        rulerPaint.setStrokeWidth(dpToPx(1f));
        rulerPaint.setColor(rulerLineColor);

        minorTickPaint.setStyle(Paint.Style.STROKE);
        minorTickPaint.setStrokeWidth(dpToPx(1f));
        minorTickPaint.setColor(minorTickColor);

        majorTickPaint.setStyle(Paint.Style.STROKE);
        majorTickPaint.setStrokeWidth(dpToPx(1f));
        majorTickPaint.setColor(labelColor);

        labelPaint.setColor(labelColor);
        // Text sizes use scaledDensity, so they follow the user's font scale as sp units do.
        labelPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setFakeBoldText(false);

        knobFillPaint.setStyle(Paint.Style.FILL);
        knobFillPaint.setColor(knobColor);
        knobFillPaint.setAntiAlias(true);

        knobStrokePaint.setStyle(Paint.Style.STROKE);
        knobStrokePaint.setColor(labelColor);
        knobStrokePaint.setStrokeWidth(dpToPx(1f));
        knobStrokePaint.setAntiAlias(true);

        markerPaint.setStyle(android.graphics.Paint.Style.FILL);
        markerPaint.setColor(labelColor);
        markerPaint.setAntiAlias(true);

        titlePaint.setColor(labelColor);
        titlePaint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        valuePaint.setColor(labelColor);
        valuePaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setAntiAlias(true);
        valuePaint.setFakeBoldText(true);

        bubblePaint.setStyle(android.graphics.Paint.Style.FILL);
        bubblePaint.setColor(bubbleColor);
        bubblePaint.setAntiAlias(true);

        // The knob radius also insets the ruler ends in onDraw and onTouchEvent, so the knob stays
        // fully visible at positions 0 and n-1.
        knobRadius = dpToPx(8f);
        // Fills the lists at construction so that drawing and speed lookups work before the view
        // is attached.
        setSpeedsAndLabels(SPEED_PRESETS, null);
    }

    /**
     * Returns the largest entry, or 10 when no speed list is loaded.
     */
    private float getMaxSpeedValue() {
        if (speeds.isEmpty()) {
            return 10.0f;
        }
        float max = speeds.get(0);
        for (float v : speeds) {
            if (v > max) max = v;
        }
        return max;
    }

    /**
     * Returns the smallest entry, or 0.2 when no speed list is loaded.
     */
    private float getMinSpeedValue() {
        if (speeds.isEmpty()) {
            return 0.2f;
        }
        float min = speeds.get(0);
        for (float v : speeds) {
            if (v < min) min = v;
        }
        return min;
    }

    /**
     * Computes the same value as getMaxSpeedValue, with the same fallback.
     */
    private float getMaxDisplaySpeed() {
        if (speeds.isEmpty()) {
            return 10.0f;
        }
        float max = speeds.get(0);
        for (float v : speeds) {
            if (v > max) max = v;
        }
        return max;
    }

    /**
     * Computes the same value as getMinSpeedValue, with the same fallback.
     */
    private float getMinDisplaySpeed() {
        if (speeds.isEmpty()) {
            return 0.2f;
        }
        float min = speeds.get(0);
        for (float v : speeds) {
            if (v < min) min = v;
        }
        return min;
    }

    /**
     * Does nothing until a speed has been set. Otherwise it moves the knob back to savedPosition
     * and reports the cached selectedSpeed, which is not recomputed here.
     */
    public final void notifyIfAdjusted() {
        if (!userAdjusted) {
            return;
        }
        position = savedPosition;
        updateRelativePosition();
        invalidate();
        if (listener != null) {
            ((SpeedChangeHandler) listener).onSpeedChanged(selectedSpeed, relativePosition);
        }
    }

    /**
     * Uses a 0.1 tolerance around the normal tick. With normalIndex 2, position 2.05 gives 0, 1.8
     * gives -1 and 2.3 gives 1; a negative normalIndex always gives 0.
     */
    public final void updateRelativePosition() {
        if (normalIndex < 0) {
            relativePosition = 0;
            return;
        }
        if (Math.abs(position - normalIndex) < 0.1f) {
            relativePosition = 0;
            return;
        }
        relativePosition = (position < normalIndex) ? -1 : 1;
    }

    public int getRelativePositionToNormal() {
        return relativePosition;
    }

    /**
     * Inverts the preset layout piecewise, so each segment maps linearly onto the span between two
     * ticks. For example, 0.25x gives fastSpeed 4 and position 1 - (4 - 2) / 3 ≈ 0.333. The method
     * ignores the loaded speed values and assumes the 5, 2, 1, 2, 5, 10 layout.
     */
    public void setPositionByActualSpeed(float actualSpeed) {
        if (speeds.isEmpty()) {
            return;
        }

        float targetPosition = 2.0f;
        int expectedRelativePos = 0;

        // The empty synchronized blocks acquire and release the shared lock.
        if (actualSpeed < 1.0f) {
            expectedRelativePos = -1;
            // A rate of 0 gives an infinite fastSpeed, which takes the first branch and puts the
            // knob at position 0.
            float fastSpeed = 1.0f / actualSpeed;

            if (fastSpeed >= 5.0f) {
                synchronized (ActivityLock.class) {
                    targetPosition = 0.0f;
                }
            } else if (fastSpeed >= 2.0f) {
                // Maps fastSpeed 2 to position 1 and 5 to position 0.
                targetPosition = 1.0f - (fastSpeed - 2.0f) / 3.0f;
                synchronized (ActivityLock.class) {
                }
            } else {
                // Maps fastSpeed 1 to position 2 and 2 to position 1.
                targetPosition = 2.0f - (fastSpeed - 1.0f) / 1.0f;
                synchronized (ActivityLock.class) {
                }
            }
        } else if (actualSpeed > 1.0f) {
            expectedRelativePos = 1;

            if (actualSpeed <= 2.0f) {
                targetPosition = 2.0f + (actualSpeed - 1.0f) / 1.0f;
                synchronized (ActivityLock.class) {
                }
            } else if (actualSpeed <= 5.0f) {
                // For example, 3x gives 3 + 1 / 3 ≈ 3.333 and 5x gives 4.
                targetPosition = 3.0f + (actualSpeed - 2.0f) / 3.0f;
                synchronized (ActivityLock.class) {
                }
            } else {
                // For example, 10x gives position 5.
                targetPosition = 4.0f + (actualSpeed - 5.0f) / 5.0f;
                synchronized (ActivityLock.class) {
                }
            }
        } else {
            synchronized (ActivityLock.class) {
                expectedRelativePos = 0;
            }
        }

        // Keeps the knob on the ruler: 20x yields 4 + 15 / 5 = 7, which is clamped to the last
        // index, 5 with the presets.
        position = Math.max(0.0f, Math.min(speeds.size() - 1, targetPosition));

        updateRelativePosition();

        selectedSpeed = getSelectedSpeed();
        savedPosition = position;
        userAdjusted = true;

        invalidate();

        // Reports the side computed from the rate, not relativePosition. They can differ: 1.05x
        // gives position 2.05, so relativePosition is 0 while the listener receives 1.
        if (listener != null) {
            ((SpeedChangeHandler) listener).onSpeedChanged(selectedSpeed, expectedRelativePos);
        }
        synchronized (ActivityLock.class) {
        }
    }

    /**
     * Reads relativePosition as it stands, so updateRelativePosition must run first after position
     * changes. Example: position 0.5 gives ruler value 5 - 3 × 0.5 = 3.5, which is returned as 1 /
     * 3.5 ≈ 0.286.
     */
    public float getSelectedSpeed() {
        float speed = speedAt(position);
        if (relativePosition < 0) {
            if (speed > 0f) {
                return 1.0f / speed;
            }
        }
        return speed;
    }

    /**
     * Leaves the knob at position 0 when no usable list is loaded. Rates within 0.01 of 1 snap to
     * normalIndex. There is no final clamp here; instead the display value is capped at the
     * largest entry.
     */
    public void setSelectedSpeed(float speed) {
        float targetPosition = 0.0f;

        if (speeds.isEmpty() || positions.size() < 2) {
            targetPosition = 0.0f;
        } else {
            if (Math.abs(speed - 1.0f) < 0.01f) {
                targetPosition = normalIndex;
            } else {
                int isReciprocalRegion = 0;
                float displaySpeed = 0.0f;

                if (speed < 1.0f) {
                    isReciprocalRegion = -1;
                    displaySpeed = 1.0f / speed;
                } else {
                    isReciprocalRegion = 1;
                    displaySpeed = speed;
                }

                // For example, a 20x request is capped to 10 and lands at position 4 + 5 / 5 = 5.
                float maxSpeed = Collections.max(speeds);
                displaySpeed = Math.min(displaySpeed, maxSpeed);

                if (isReciprocalRegion == -1) {
                    // A display value of 5 or more (0.2x or slower) leaves targetPosition at 0.
                    // Example: 0.4x gives display 2.5 and position (5 - 2.5) / 3 ≈ 0.833.
                    if (displaySpeed < 5.0f) {
                        if (displaySpeed >= 2.0f) {
                            targetPosition = 0.0f + (5.0f - displaySpeed) / 3.0f;
                        } else if (displaySpeed >= 1.0f) {
                            // For example, display 1.5 (about 0.67x) gives position 1 + 0.5 = 1.5.
                            targetPosition = 1.0f + (2.0f - displaySpeed) / 1.0f;
                        } else {
                            targetPosition = (float) normalIndex;
                        }
                    }
                } else if (isReciprocalRegion == 1) {
                    if (displaySpeed <= 1.0f) {
                        targetPosition = 2.0f;
                    } else if (displaySpeed <= 2.0f) {
                        targetPosition = 2.0f + (displaySpeed - 1.0f) / 1.0f;
                    } else if (displaySpeed <= 5.0f) {
                        targetPosition = 3.0f + (displaySpeed - 2.0f) / 3.0f;
                    } else {
                        targetPosition = 4.0f + (displaySpeed - 5.0f) / 5.0f;
                    }
                } else {
                    targetPosition = (float) normalIndex;
                }
            }
        }

        position = targetPosition;
        updateRelativePosition();
        selectedSpeed = getSelectedSpeed();
        savedPosition = position;
        userAdjusted = true;
        invalidate();
        // The reported speed is recomputed from the new position by interpolation, not echoed from
        // the argument.
        if (listener != null) {
            ((SpeedChangeHandler) listener).onSpeedChanged(getSelectedSpeed(), getRelativePositionToNormal());
        }
    }

    /**
     * A null preset is ignored and leaves presetApplied unchanged.
     */
    public void setSpeedPreset(SpeedPreset preset) {
        if (preset == null) {
            return;
        }
        presetApplied = true;
        setSpeedsAndLabels(preset.getSpeeds(), preset.getLabels());
    }

    public void setOnSpeedChangeListener(SpeedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * With a null list or fewer than two speeds, all three lists are left empty and normalIndex
     * and position are untouched. speedAt then returns 1 and onDraw skips the ticks.
     */
    public final void setSpeedsAndLabels(List<Float> speeds, List<String> labels) {
        positions.clear();
        this.labels.clear();
        this.speeds.clear();
        if (speeds == null || speeds.size() < 2) {
            return;
        }

        normalIndex = -1;
        for (int i = 0; i < speeds.size(); i++) {
            float value = speeds.get(i);
            // If several entries are within 0.01 of 1, the last one becomes normalIndex.
            if (Math.abs(value - 1.0f) < 0.01f) {
                normalIndex = i;
            }
            positions.add((float) i);
            this.speeds.add(value);
            String label;
            if (labels != null && i < labels.size()) {
                label = labels.get(i);
            } else {
                // Whole values get no decimals: 5.0 becomes "5×" and 0.5 becomes "0.5×". Labels
                // beyond the given list fall back to this format.
                long whole = (long) value;
                if (value == whole) {
                    label = String.format("%d×", whole);
                } else {
                    label = String.format("%.1f×", value);
                }
            }
            this.labels.add(label);
        }
        // Without a 1x entry the middle index is used: 5 entries give 2 and 4 entries give 2.
        if (normalIndex == -1) {
            normalIndex = Math.min(positions.size() / 2, positions.size() - 1);
        }
        if (userAdjusted) {
            // savedPosition is not clamped to the new list length; speedAt clamps it when the
            // value is read.
            position = savedPosition;
        } else {
            position = normalIndex;
            savedPosition = position;
            selectedSpeed = 1.0f;
        }
        updateRelativePosition();
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the default presets on every attach unless setSpeedPreset ran. If the user has
        // adjusted the ruler, the knob stays where it was.
        if (!presetApplied) {
            setSpeedsAndLabels(SPEED_PRESETS, null);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Asks for the offered width plus the width of a title-sized string plus 24dp. resolveSize
        // then limits this to the width the parent allows.
        int desiredWidth = (int) (widthSize + titlePaint.measureText("クイック") + 2 * dpToPx(12f));

        float tallTickHeight = dpToPx(40f);
        // Comes to 48dp plus half of 40dp. The label baseline therefore lands at 88dp plus half
        // the label text size.
        float tickCenterY = tallTickHeight / 2f + (dpToPx(8f) + dpToPx(20f));
        labelBaseline = labelPaint.getTextSize() / 2f + (dpToPx(40f) + tickCenterY);

        // Sums the fixed dp gaps, the text sizes, the knob radius and the tallest tick height,
        // then adds vertical padding below.
        float totalHeight = dpToPx(20f) + dpToPx(20f)
                + valuePaint.getTextSize()
                + dpToPx(4f) * 2f
                + knobRadius
                + tallTickHeight
                + dpToPx(40f)
                + labelPaint.getTextSize()
                + dpToPx(12f)
                + dpToPx(3f);

        int desiredHeight = (int) Math.ceil(totalHeight + getPaddingTop() + getPaddingBottom());

        int measuredWidth = View.resolveSize(desiredWidth, widthMeasureSpec);
        int measuredHeight = View.resolveSize(desiredHeight, heightMeasureSpec);

        // An exact height from the parent is used as given; otherwise the computed height is
        // resolved against the spec.
        setMeasuredDimension(measuredWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : measuredHeight);
    }

    @Override
    public final void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        // left and right are the ruler ends, inset by the knob radius; top is likewise shifted
        // down by it.
        float left = getPaddingLeft() + knobRadius;
        float right = getWidth() - getPaddingRight() - knobRadius;
        float top = getPaddingTop() + knobRadius;

        float centerY = top + dpToPx(20f);
        float width = right - left;

        rulerRect.set(left, centerY - dpToPx(1f) / 2f, right, centerY + dpToPx(1f) / 2f);
        // The ruler line uses a transparent colour, so only the ticks, labels and knob are
        // visible.
        canvas.drawLine(left, centerY, right, centerY, rulerPaint);

        if (positions.size() > 1) {
            // Each gap between adjacent ticks gets nine minor ticks at tenths of its width; the
            // segment ends are covered by the major ticks.
            float segmentWidth = width / (positions.size() - 1);
            for (int i = 0; i < positions.size() - 1; i++) {
                float segmentStart = left + segmentWidth * i;
                float segmentTickHeight;

                // Heights are chosen per segment index, not per speed value: 10dp for segments 0
                // and 3, 18dp for segment 4, and 5dp otherwise.
                if (i == 0) {
                    segmentTickHeight = dpToPx(10f);
                } else if (i == 2) {
                    segmentTickHeight = dpToPx(5f);
                } else if (i == 3) {
                    segmentTickHeight = dpToPx(10f);
                } else if (i == 4) {
                    segmentTickHeight = dpToPx(18f);
                }else {
                    segmentTickHeight = dpToPx(5f);
                }

                float tickTop = centerY - segmentTickHeight / 2f;
                float tickBottom = centerY + segmentTickHeight / 2f;

                for (int j = 1; j < 10; j++) {
                    float subX = segmentStart + (segmentWidth * j / 10f);

                    canvas.drawLine(subX, tickTop, subX, tickBottom, minorTickPaint);
                }
            }
        }

        if (positions.size() > 1) {
            float step = width / (positions.size() - 1);
            for (int i = 0; i < positions.size(); i++) {
                float x = left + step * i;
                float tickHeight;
                // The first and second-to-last ticks are 25dp and the last is 40dp. Index 2 is
                // then forced to 5dp whatever normalIndex is.
                if (i == 0) {
                    tickHeight = dpToPx(25f);
                } else if (i == positions.size() - 1) {
                    tickHeight = dpToPx(40f);
                } else if (i == positions.size() - 2) {
                    tickHeight = dpToPx(25f);
                } else {
                    tickHeight = dpToPx(13f);
                }
                if (i == 2) {
                    tickHeight = dpToPx(5f);
                }
                float tickTop = centerY - tickHeight / 2f;
                float tickBottom = centerY + tickHeight / 2f;

                canvas.drawLine(x, tickTop, x, tickBottom, majorTickPaint);
                canvas.drawText(labels.get(i), x, labelBaseline, labelPaint);
                // A 3dp dot 12dp above the tick marks the normal speed.
                if (i == normalIndex) {
                    canvas.drawCircle(x, tickTop - dpToPx(12f), dpToPx(3f), markerPaint);
                }
            }
        }

        float titleY = centerY - dpToPx(30f);
        // titlePaint is centre-aligned, so each title is centred 12dp inside its padded edge, 30dp
        // above the ruler.
        canvas.drawText(leftTitle, getPaddingLeft() + dpToPx(12f), titleY, titlePaint);
        canvas.drawText(rightTitle, getWidth() - getPaddingRight() - dpToPx(12f), titleY, titlePaint);

        float steps = (positions.size() > 1) ? width / (positions.size() - 1) : 0f;
        float normalizedPosition = position;
        // Converts the fractional index to x with the same step as the ticks, so position 2.5
        // lands halfway between ticks 2 and 3.
        float n = left + steps * normalizedPosition;

        // The bubble shows the raw ruler value: a 0.25x selection reads "4.0", not the inverted
        // rate.
        String valueText = String.format("%.1f", speedAt(position));
        float textWidth = valuePaint.measureText(valueText);
        float textHeight = valuePaint.getTextSize();
        float bubbleLeft = n - textWidth / 2f - dpToPx(10f);
        float bubbleRight = n + textWidth / 2f + dpToPx(10f);
        // The bubble sits 20dp above the knob's top edge and is padded 4dp above and below the
        // text height and 10dp on each side.
        float bubbleTop = centerY - knobRadius - dpToPx(20f) - textHeight - dpToPx(4f);
        float bubbleBottom = centerY - knobRadius - dpToPx(20f) + dpToPx(4f);
        bubbleRect.set(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom);
        canvas.drawRoundRect(bubbleRect, dpToPx(12f), dpToPx(12f), bubblePaint);
        canvas.drawText(valueText, n, (bubbleTop + (bubbleBottom - bubbleTop) / 2f) + textHeight / 2f - dpToPx(2f), valuePaint);

        // The fill is drawn before the stroke, so the outline stays visible on top of it.
        canvas.drawCircle(n, centerY, knobRadius, knobFillPaint);

        canvas.drawCircle(n, centerY, knobRadius, knobStrokePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over a horizontal drag; this is
                    // released on UP or CANCEL.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float touchX = event.getX();
                float left = getPaddingLeft() + knobRadius;
                float right = getWidth() - getPaddingRight() - knobRadius;
                // When the view is narrower than the knob, there is no usable track and the touch
                // is consumed without change.
                if (right <= left) {
                    return true;
                }
                if (positions.size() <= 1) {
                    position = 0;
                    return true;
                }
                float width = right - left;
                float step = width / (positions.size() - 1);
                // Example: width 500 with 6 ticks gives step 100, so touchX - left = 250 becomes
                // index 2, offset 0.5 and position 2.5. At 500, the index is capped at 4 with
                // offset 1, giving position 5.
                float clamped = Math.max(0f, Math.min(width, touchX - left));
                int index = Math.max(0, Math.min((int) Math.floor(clamped / step), positions.size() - 2));
                float offset = (clamped - index * step) / step;
                float newPosition = index + offset;

                position = newPosition;
                updateRelativePosition();
                float speed = getSelectedSpeed();
                // On the slow side the ruler value is inverted, so selectedSpeed holds the actual
                // rate.
                selectedSpeed = speed;
                savedPosition = position;
                userAdjusted = true;
                if (listener != null) {
                    SpeedChangeHandler speedChangeHandler = (SpeedChangeHandler) listener;

                    // Writes straight into the editor during the drag. The rate is rounded half-up
                    // to one decimal, so 0.2857 becomes 0.3.
                    speedChangeHandler.editor.straightSpeed = BigDecimal.valueOf(selectedSpeed).setScale(1, RoundingMode.HALF_UP).floatValue();
                    speedChangeHandler.editor.appliedSpeed = BigDecimal.valueOf(selectedSpeed).setScale(1, RoundingMode.HALF_UP).floatValue();
                    speedChangeHandler.editor.roundedSpeed = BigDecimal.valueOf(speedChangeHandler.editor.calculateSpeed()).setScale(1, RoundingMode.HALF_UP).floatValue();

                    float s = speedChangeHandler.editor.roundedSpeed;
                    synchronized (ActivityLock.class) {
                    }

                    speedChangeHandler.editor.speedController.speedValue.k(s);

                    // The edit speed is updated and the sheet refreshed only when the clip is
                    // already in straight-line mode.
                    if (speedChangeHandler.editor.speedController.editInfo.getSpeedType() == SpeedType.Straight_Line) {
                        speedChangeHandler.editor.speedController.editInfo.setSpeedType(SpeedType.Straight_Line);
                        speedChangeHandler.editor.speedController.editInfo.setEditSqSpeed(speedChangeHandler.editor.roundedSpeed);
                        speedChangeHandler.editor.speedSheet.refresh();
                    }

                    // Playback is stopped while the knob is dragged.
                    if ((Boolean) speedChangeHandler.editor.speedController.playingState.d()) {
                        speedChangeHandler.editor.speedController.setPlaying(false);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finalises the drag from the position left by the last MOVE, reports it through
                // onSpeedChanged and releases the parent's interception.
                updateRelativePosition();
                speed = getSelectedSpeed();
                selectedSpeed = speed;
                savedPosition = position;
                userAdjusted = true;
                if (listener != null) {
                    ((SpeedChangeHandler) listener).onSpeedChanged(speed, relativePosition);
                }
                invalidate();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Clamps to the ruler, so position 7 reads the last entry, and returns 1 when no list is
     * loaded. Between two falling entries it interpolates linearly: 0.5 between 5 and 2 gives 3.5.
     * Rising pairs are passed to a_2.a with the next value, the current value, the fraction and
     * the current value.
     */
    public final float speedAt(float position) {
        if (speeds.isEmpty()) {
            return 1.0f;
        }
        int last = Math.max(1, positions.size() - 1);
        float clamped = Math.max(0f, Math.min(last, position));
        int index = (int) Math.floor(clamped);
        float t = clamped - index;
        int nextIndex = Math.min(index + 1, positions.size() - 1);
        float minSpeed = speeds.get(index);
        float maxSpeed = speeds.get(nextIndex);
        float result;
        if (minSpeed <= maxSpeed) {
            result = a_2.a(maxSpeed, minSpeed, t, minSpeed);
        } else {
            result = minSpeed - (minSpeed - maxSpeed) * t;
        }
        return result;
    }

    /**
     * Multiplies by the display density; for example, 8dp at density 2.75 gives 22px.
     */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
