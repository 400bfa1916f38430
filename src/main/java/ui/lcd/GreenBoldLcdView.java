package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import display.DisplayState;

/**
 * A bold frame kept inside the layout by its base.
 */
public final class GreenBoldLcdView extends ClampedPanelView {

    public GreenBoldLcdView(final Context context) {
        super(context);
    }

    /** Sets the stroke widths, which are zero until then, and the frame's colour. */
    @Override
    public final void applyStyle(final DisplayState displayState) {
        strokeWidth = (int) getResources().getDimension(2131165328) * 2;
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
