/*
 * Abstract base for the LCD frame views. It owns three stroke paints, the frame size, the layout
 * size and two minimum sizes that subclasses read while drawing. The constructor builds the paints
 * and then calls the abstract init, so subclass fields exist before any subclass constructor runs.
 * applyStyle is where subclasses copy colour and stroke widths from a display state.
 */
package ui.lcd;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import display.DisplayState;

public abstract class LcdBaseView extends View {
    public int strokeWidth;
    public final Paint accentPaint;
    public final Paint whitePaint;
    public final Paint blackPaint;
    public int frameStrokeWidth;
    public int width;
    public int height;
    public int layoutWidth;
    public int layoutHeight;
    public int minSize;
    public int scaledMinSize;

    public LcdBaseView(final Context context) {
        super(context);
        accentPaint = new Paint();
        accentPaint.setColor(0xFF00FF00);
        accentPaint.setStyle(Paint.Style.STROKE);
        // strokeWidth and frameStrokeWidth are still zero at this point, so all three paints start
        // as hairlines until a subclass sets new widths.
        accentPaint.setStrokeWidth(strokeWidth);
        accentPaint.setAntiAlias(true);
        whitePaint = new Paint();
        // -1 and -16777216 are opaque white and opaque black in ARGB.
        whitePaint.setColor(-1);
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeCap(Paint.Cap.ROUND);
        whitePaint.setStrokeWidth(strokeWidth);
        whitePaint.setAntiAlias(true);
        blackPaint = new Paint();
        blackPaint.setColor(-16777216);
        blackPaint.setStyle(Paint.Style.STROKE);
        blackPaint.setStrokeCap(Paint.Cap.ROUND);
        blackPaint.setStrokeWidth(frameStrokeWidth);
        blackPaint.setAntiAlias(true);
        // Runs before subclass constructors; any subclass field initializer would run after this
        // and overwrite what init assigned.
        init();
    }

    public abstract void init();

    /**
     * @param displayState frame size, position and colour to draw with
     */
    public abstract void applyStyle(DisplayState displayState);

    public final void setLayoutSize(final int layoutWidth, final int layoutHeight) {
        this.layoutWidth = layoutWidth;
        this.layoutHeight = layoutHeight;
        // The new size is stored before requestLayout, so the layout pass that follows sees it.
        requestLayout();
    }
}
