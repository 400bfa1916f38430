/*
 * Draws a hue and saturation field over a brightness bar in 4-pixel cells, and keeps the chosen
 * colour in one HSV array. setColor and touches both write that array, and getColor converts it
 * back, so a touch starts from the colour last set. The listener hears every touch event,
 * including moves.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour field of the frame colour screen: hue runs left to right, saturation top to bottom at
 * full brightness, and the bottom eighth is a brightness bar for the current hue. A touch picks
 * the colour under the finger and tells the listener.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint paint = new Paint();
    /**
     * Hue 0, saturation 0, value 1 is white until setColor or a touch changes it.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private boolean alphaSliderVisible = true;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With h = 800, barTop is 700, so the brightness bar takes the last 100 pixels.
        int w = getWidth(), h = getHeight(), barTop = h * 7 / 8;
        for (int x = 0; x < w; x += 4) {
            for (int y = 0; y < barTop; y += 4) {
                paint.setColor(Color.HSVToColor(new float[]{360f * x / w, (float) y / barTop, 1f}));
                canvas.drawRect(x, y, x + 4, y + 4, paint);
            }
            // The bar keeps the current hue and saturation and raises value from 0 at the left to
            // 1 at the right.
            paint.setColor(Color.HSVToColor(new float[]{hsv[0], hsv[1], (float) x / w}));
            canvas.drawRect(x, barTop, x + 4, h, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Math.max(1, ...) keeps the divisions finite when a touch arrives before layout gives the
        // view a size.
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight()), barTop = h * 7 / 8;
        float x = Math.max(0f, Math.min(event.getX(), w)), y = Math.max(0f, Math.min(event.getY(), h));
        if (y >= barTop) {
            hsv[2] = x / w;
        } else {
            // With w = 400, a touch at x = 200 gives hue 180; the cap keeps hue below 360 at the
            // right edge.
            hsv[0] = Math.min(359.9f, 360f * x / w);
            hsv[1] = y / barTop;
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        // Returning true keeps the following move and up events coming to this view, so dragging
        // updates the colour.
        return true;
    }
}
