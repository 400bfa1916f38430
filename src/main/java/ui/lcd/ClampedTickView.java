package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Base class for frame views that keep the frame inside the layout.
 *
 * <p>An origin at or below zero falls back to the LCD inset, and the frame is
 * shrunk so that it stays inside the layout.</p>
 */
public abstract class ClampedTickView extends LcdBaseView {
    public int maxLcdSize;
    public float originX;
    public float originY;
    public RectF bounds;

    public ClampedTickView(final Context context) {
        super(context);
    }

    @Override
    public final void init() {
        bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The origin is clamped before the size, since the size clamp reads it. An origin at or
        // below zero moves to lcdInset.
        final int lcdInset = (int) getResources().getDimension(2131165327);
        if (originX <= 0.0f) originX = lcdInset;
        // The right edge ends at layoutWidth - lcdInset. The (int) cast truncates originX, and
        // width changes on every draw.
        if (originX + width + lcdInset >= layoutWidth) width = layoutWidth - (int) originX - lcdInset;
        if (originY <= 0.0f) originY = lcdInset;
        if (originY + height + lcdInset >= layoutHeight) height = layoutHeight - (int) originY - lcdInset;
    }

    public void setMaxLCDSize(final int size) {
        maxLcdSize = size;
    }
}
