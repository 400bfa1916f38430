/*
 * Abstract frame view holding an origin, a bounds rectangle and a maximum LCD size for subclasses;
 * its own draw step adds nothing to the base view.
 */
package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class BasePanelView extends LcdBaseView {
    public int maxLcdSize;
    public float originX;
    public float originY;
    public RectF bounds;

    public BasePanelView(final Context context) {
        super(context);
    }

    @Override
    public final void init() {
        // Runs from the LcdBaseView constructor, so bounds exists before any subclass constructor
        // body runs.
        bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

    }

    public void setMaxLCDSize(final int size) {
        maxLcdSize = size;
    }
}
