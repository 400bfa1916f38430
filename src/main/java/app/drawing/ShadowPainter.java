/*
 * Keeps the paints, path and colors for a shadow drawn in one base color. The constructor builds
 * the paints, then derives three alpha levels from that color, and applyBaseColor can redo this
 * later.
 */
package app.drawing;

import app.graphics.ColorAlpha;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {
    public static final int[] SHADOW_COLORS = new int[3];
    public static final float[] SHADOW_POSITIONS = {0.0f, 0.5f, 1.0f};
    public static final int[] SHADOW_COLORS_EXTRA = new int[4];
    public static final float[] SHADOW_STOPS = {0.0f, 0.0f, 0.5f, 1.0f};
    public int strongShadowColor;
    public int mediumShadowColor;
    public int weakShadowColor;
    public final Path shadowPath;
    public final Paint transparentPaint;
    public final Paint shadowPaint;
    public final Paint fillPaint;
    public final Paint fillCopyPaint;

    public ShadowPainter() {
        // -16777216 is 0xFF000000, which is opaque black in ARGB.
        this(-16777216);
    }

    public ShadowPainter(int baseColor) {
        shadowPath = new Path();
        transparentPaint = new Paint();
        shadowPaint = new Paint();
        // This must come after shadowPaint is created, since applyBaseColor sets that paint's
        // color to the strong shade.
        applyBaseColor(baseColor);
        transparentPaint.setColor(0);
        fillPaint = new Paint(4);
        fillPaint.setStyle(Paint.Style.FILL);
        // Copied from fillPaint, so it starts with the same dither flag and fill style but is a
        // separate Paint object.
        fillCopyPaint = new Paint(fillPaint);
    }

    public final void applyBaseColor(int baseColor) {
        strongShadowColor = ColorAlpha.withAlpha(baseColor, 68);
        mediumShadowColor = ColorAlpha.withAlpha(baseColor, 20);
        weakShadowColor = ColorAlpha.withAlpha(baseColor, 0);
        shadowPaint.setColor(strongShadowColor);
    }
}
