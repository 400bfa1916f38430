/*
 * Abstract frame view that, besides origin, bounds and maximum LCD size, owns two Path objects
 * created once in init. Subclasses reset them and rebuild them on every draw, then stroke them
 * with the black and white paints. Its own draw step adds nothing to the base view.
 */
package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public abstract class PathPairView extends LcdBaseView {
    public int maxLcdSize;
    public float originX;
    public float originY;
    public RectF bounds;
    public Path blackPath;
    public Path whitePath;

    public PathPairView(final Context context) {
        super(context);
    }

    @Override
    public final void init() {
        bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        // Allocated once and reused, so subclasses must reset both before building a new outline.
        blackPath = new Path();
        whitePath = new Path();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

    }

    public void setMaxLCDSize(final int size) {
        maxLcdSize = size;
    }
}
