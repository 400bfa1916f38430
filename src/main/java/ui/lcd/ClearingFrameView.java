/*
 * Abstract frame view that keeps an origin, bounds and maximum LCD size, plus a PorterDuff CLEAR
 * transfer mode. A paint given that mode erases destination pixels wherever it draws. Drawing
 * itself is left to the base view.
 */
package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Base class for frame views that also hold a clearing transfer mode for
 * punching out a region.
 */
public abstract class ClearingFrameView extends LcdBaseView {
    public int maxLcdSize;
    public float originX;
    public float originY;
    public PorterDuffXfermode clearMode;
    public RectF bounds;

    public ClearingFrameView(final Context context) {
        super(context);
    }

    @Override
    public final void init() {
        bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        // Built in init, which the LcdBaseView constructor calls, so the mode exists before any
        // subclass constructor code can read it.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setMaxLCDSize(final int size) {
        maxLcdSize = size;
    }
}
