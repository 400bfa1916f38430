/*
 * prepare must run before drawing. It stores the layout size, converts the display state's frame
 * from LCD units to layout pixels, records the bounds and minimum tick size, and then hands the
 * state to applyStyle. onDraw works out a tick length from the frame. It moves the origin, not the
 * size, so the ticks stay half a tick inside the layout, and it writes the moved origin back into
 * the fields. It then draws each corner's two legs in black and then in white.
 */
package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import app.analytics.CameraConstants;
import display.DisplayState;

public abstract class TickFrameView extends LcdBaseView {
    public int maxLcdSize;
    public float originX;
    public float originY;
    public RectF bounds;
    public float halfStroke;

    public TickFrameView(final Context context) {
        super(context);
    }

    @Override
    public final void init() {
        bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    }

    /** Scales the frame from LCD units to the layout size and applies the style. */
    public final void prepare(final int layoutWidth, final int layoutHeight, final DisplayState displayState) {
        // setLayoutSize stores the size in this.layoutWidth and this.layoutHeight, which the
        // scaling below reads.
        setLayoutSize(layoutWidth, layoutHeight);
        // maxLcdSize must be set before the next four lines, which all divide by it.
        setMaxLCDSize(CameraConstants.DEFAULT_DELAY_MS);
        // The multiplication happens before the integer division, which keeps precision; the
        // result is then truncated toward zero.
        width = displayState.width * this.layoutWidth / maxLcdSize;
        height = displayState.height * this.layoutHeight / maxLcdSize;
        originX = displayState.left * this.layoutWidth / maxLcdSize;
        originY = displayState.top * this.layoutHeight / maxLcdSize;
        // bounds records the scaled frame from prepare; onDraw later moves the origin fields but
        // does not update bounds.
        bounds.set(originX, originY, originX + width, originY + height);
        // Both minimums get the same resource value, so the max taken in onDraw equals that value.
        minSize = scaledMinSize = (int) getResources().getDimension(2131165790);
        applyStyle(displayState);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float shortestEdge = Math.min(width, height);
        final float dynamicSize = Math.max(minSize, scaledMinSize);
        // Example with a minimum of 40: a shortest edge of 120 gives 30 <= 40, so ticks are 20
        // long; an edge of 400 gives 100 > 40, so ticks are 40.
        final float tickLength = shortestEdge / 4.0f <= dynamicSize ? shortestEdge / 6.0f : dynamicSize;
        halfStroke = tickLength / 2.0f;
        // Example: layoutWidth 1000, width 900, tick 30 and so halfStroke 15. originX 90 gives 90
        // + 900 + 15 > 1000, so it moves to 85. An originX of 10 would instead move to 15.
        if (originX < halfStroke) originX = halfStroke;
        else if (originX + width + halfStroke > layoutWidth) originX = layoutWidth - width - halfStroke;
        if (originY < halfStroke) originY = halfStroke;
        else if (originY + height + halfStroke > layoutHeight) originY = layoutHeight - height - halfStroke;
        // Each corner draws its two legs in black and then again in white over the same
        // coordinates, so the white stroke ends up on top.
        canvas.drawLine(originX, originY, originX + tickLength, originY, blackPaint);
        canvas.drawLine(originX, originY, originX, originY + tickLength, blackPaint);
        canvas.drawLine(originX, originY, originX + tickLength, originY, whitePaint);
        canvas.drawLine(originX, originY, originX, originY + tickLength, whitePaint);
        // Right-hand and bottom legs subtract tickLength, so every tick points back into the
        // frame.
        canvas.drawLine(originX + width, originY, originX + width - tickLength, originY, blackPaint);
        canvas.drawLine(originX + width, originY, originX + width, originY + tickLength, blackPaint);
        canvas.drawLine(originX + width, originY, originX + width - tickLength, originY, whitePaint);
        canvas.drawLine(originX + width, originY, originX + width, originY + tickLength, whitePaint);
        canvas.drawLine(originX, originY + height, originX + tickLength, originY + height, blackPaint);
        canvas.drawLine(originX, originY + height, originX, originY + height - tickLength, blackPaint);
        canvas.drawLine(originX, originY + height, originX + tickLength, originY + height, whitePaint);
        canvas.drawLine(originX, originY + height, originX, originY + height - tickLength, whitePaint);
        canvas.drawLine(originX + width, originY + height, originX + width - tickLength, originY + height, blackPaint);
        canvas.drawLine(originX + width, originY + height, originX + width, originY + height - tickLength, blackPaint);
        canvas.drawLine(originX + width, originY + height, originX + width - tickLength, originY + height, whitePaint);
        canvas.drawLine(originX + width, originY + height, originX + width, originY + height - tickLength, whitePaint);
    }

    public void setMaxLCDSize(final int size) {
        maxLcdSize = size;
    }
}
