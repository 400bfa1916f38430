/*
 * Before drawing, onDraw writes the clamped origin and size back into the fields, so each later
 * frame starts from the values already adjusted. It then works out one tick length from the
 * shortest edge and the larger of the two minimum sizes. Each corner gets two legs of that length.
 * Each leg is drawn with the black paint and then again with the white paint, so the white stroke
 * lies on top.
 */
package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Base class for views that draw small tick marks at the four corners of the
 * frame.
 *
 * <p>The tick length adapts to the shortest frame edge. An origin at or below
 * zero falls back to the LCD inset, and the frame is shrunk so that it stays
 * inside the layout.</p>
 */
public abstract class CornerTickView extends LcdBaseView {
    public int maxLcdSize;
    public float originX;
    public float originY;
    public RectF bounds;

    public CornerTickView(final Context context) {
        super(context);
    }

    @Override
    public final void init() {
        bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The inset is the dimension resource truncated to whole pixels.
        final int lcdInset = (int) getResources().getDimension(2131165327);
        if (originX <= 0.0f) originX = lcdInset;
        // Example: layoutWidth 1000, inset 10, originX 0 becomes 10, and width 995 gives 10 + 995
        // + 10 >= 1000, so width shrinks to 980. If the origin alone already passes layoutWidth -
        // inset, width becomes zero or negative.
        if (originX + width + lcdInset >= layoutWidth) width = layoutWidth - (int) originX - lcdInset;
        if (originY <= 0.0f) originY = lcdInset;
        if (originY + height + lcdInset >= layoutHeight) height = layoutHeight - (int) originY - lcdInset;

        // Width and height are the values just clamped, so ticks scale with the visible frame.
        final float shortestEdge = Math.min(width, height);
        final float dynamicSize = Math.max(minSize, scaledMinSize);
        // Small frames get a sixth of the shortest edge, other frames get the fixed size. For
        // example, with dynamicSize 40, an edge of 120 gives 30 <= 40 and so a tick of 20, while
        // an edge of 400 gives 100 > 40 and so a tick of 40.
        final float tickLength = shortestEdge / 4.0f <= dynamicSize ? shortestEdge / 6.0f : dynamicSize;

        // Top-left
        canvas.drawLine(originX, originY, originX + tickLength, originY, blackPaint);
        canvas.drawLine(originX, originY, originX, originY + tickLength, blackPaint);
        // The white pass repeats the same coordinates as the black pass so that it covers them.
        canvas.drawLine(originX, originY, originX + tickLength, originY, whitePaint);
        canvas.drawLine(originX, originY, originX, originY + tickLength, whitePaint);

        // Top-right
        canvas.drawLine(originX + width, originY, originX + width - tickLength, originY, blackPaint);
        // Right-hand ticks subtract tickLength in x so the horizontal leg points back into the
        // frame.
        canvas.drawLine(originX + width, originY, originX + width, originY + tickLength, blackPaint);
        canvas.drawLine(originX + width, originY, originX + width - tickLength, originY, whitePaint);
        canvas.drawLine(originX + width, originY, originX + width, originY + tickLength, whitePaint);

        // Bottom-left
        canvas.drawLine(originX, originY + height, originX + tickLength, originY + height, blackPaint);
        // Bottom ticks subtract tickLength in y so the vertical leg points up into the frame.
        canvas.drawLine(originX, originY + height, originX, originY + height - tickLength, blackPaint);
        canvas.drawLine(originX, originY + height, originX + tickLength, originY + height, whitePaint);
        canvas.drawLine(originX, originY + height, originX, originY + height - tickLength, whitePaint);

        // Bottom-right
        canvas.drawLine(originX + width, originY + height, originX + width - tickLength, originY + height, blackPaint);
        canvas.drawLine(originX + width, originY + height, originX + width, originY + height - tickLength, blackPaint);
        canvas.drawLine(originX + width, originY + height, originX + width - tickLength, originY + height, whitePaint);
        canvas.drawLine(originX + width, originY + height, originX + width, originY + height - tickLength, whitePaint);
    }

    public void setMaxLCDSize(final int size) {
        maxLcdSize = size;
    }
}
