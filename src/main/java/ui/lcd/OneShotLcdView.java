package ui.lcd;

import android.content.Context;
import display.DisplayState;

/**
 * A one-shot AF frame: the base draws its corner ticks.
 */
public final class OneShotLcdView extends CornerTickView {

    public OneShotLcdView(final Context context) {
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
}
