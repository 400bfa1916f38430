package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import display.DisplayState;

/**
 * An AF area: a plain frame in the display state's colour.
 */
public final class AreaLcdView extends PlainPanelView {

    public AreaLcdView(final Context context) {
        super(context);
    }

    /** Sets the stroke widths, which are zero until then, and the frame's colour. */
    @Override
    public final void applyStyle(final DisplayState displayState) {
        strokeWidth = (int) getResources().getDimension(2131165328);
        frameStrokeWidth = (int) getResources().getDimension(2131165555);
        whitePaint.setColor(displayState.color);
        whitePaint.setStrokeWidth(strokeWidth);
        blackPaint.setStrokeWidth(frameStrokeWidth);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(originX, originY, originX + width, originY + height, blackPaint);
        canvas.drawRect(originX, originY, originX + width, originY + height, whitePaint);
    }
}
