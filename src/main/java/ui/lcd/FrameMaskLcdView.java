package ui.lcd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import display.DisplayState;

/**
 * Dims the live view outside the frame: a translucent black layer with the frame cleared.
 */
public final class FrameMaskLcdView extends ClearingFrameView {

    public FrameMaskLcdView(final Context context) {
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
        int layer = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null);
        canvas.drawColor(0x80000000);
        Paint clear = new Paint();
        clear.setXfermode(clearMode);
        canvas.drawRect(originX, originY, originX + width, originY + height, clear);
        canvas.restoreToCount(layer);
        canvas.drawRect(originX, originY, originX + width, originY + height, whitePaint);
    }
}
