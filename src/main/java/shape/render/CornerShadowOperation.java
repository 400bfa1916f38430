/*
 * Paints the shadow of one rounded corner as a radial gradient around its arc. It takes the arc
 * from an ArcShapePath and the colors, paints and shared gradient arrays from ShadowPainter. For a
 * non-negative sweep, it grows the oval by the shadow size and clips out the wedge inside the
 * original arc, so only the ring outside the corner gets painted.
 */
package shape.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import app.drawing.ShadowPainter;

public final class CornerShadowOperation extends DrawOperation {
    public final ArcShapePath arcPath;

    public CornerShadowOperation(ArcShapePath arcPath) {
        this.arcPath = arcPath;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int i, Canvas canvas) {
        ArcShapePath arcPath = this.arcPath;
        float startAngle = arcPath.startAngle;
        float sweepAngle = arcPath.sweepAngle;
        RectF rect = new RectF(arcPath.left, arcPath.top, arcPath.right, arcPath.bottom);

        // With a negative sweep the rect is not outset and nothing is clipped
        boolean negativeSweep = sweepAngle < 0.0F;

        Path shadowPath = shadowPainter.shadowPath;
        // The color and stop arrays are static and are rewritten on every draw, so draws that
        // share them must run one after another.
        int[] colors = ShadowPainter.SHADOW_COLORS_EXTRA;
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = shadowPainter.endColor;
            colors[2] = shadowPainter.middleColor;
            colors[3] = shadowPainter.startColor;
        } else {
            shadowPath.rewind();
            shadowPath.moveTo(rect.centerX(), rect.centerY());
            shadowPath.arcTo(rect, startAngle, sweepAngle);
            shadowPath.close();
            float inset = -i;
            // Insetting by -i grows the rect by i on each side, so the gradient reaches i pixels
            // beyond the arc.
            rect.inset(inset, inset);
            colors[0] = 0;
            colors[1] = shadowPainter.startColor;
            colors[2] = shadowPainter.middleColor;
            colors[3] = shadowPainter.endColor;
        }

        float radius = rect.width() / 2.0F;
        if (!(radius <= 0.0F)) {
            // The first stop sits where the original arc lies. A 20-wide rect with i 5 grows to 30
            // wide with radius 15, giving stop1 = 1 − 5/15 ≈ 0.667 and a second stop of ≈ 0.833,
            // halfway to the rim.
            float stop1 = 1.0F - i / radius;
            ShadowPainter.SHADOW_STOPS[1] = stop1;
            ShadowPainter.SHADOW_STOPS[2] = stop1 + (1.0F - stop1) / 2.0F;

            Shader cornerShader = new RadialGradient(rect.centerX(), rect.centerY(), radius, colors, ShadowPainter.SHADOW_STOPS, Shader.TileMode.CLAMP);
            Paint paint = shadowPainter.fillPaint;
            paint.setShader(cornerShader);
            canvas.save();
            canvas.concat(matrix);

            // The gradient is circular, so scaling y by height/width stretches it to the rect's
            // aspect ratio.
            canvas.scale(1.0F, rect.height() / rect.width());

            if (!negativeSweep) {
                canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
                canvas.drawPath(shadowPath, shadowPainter.transparentPaint);
            }

            canvas.drawArc(rect, startAngle, sweepAngle, true, paint);
            canvas.restore();
        }
    }
}
