/*
 * Paints the shadow of one straight edge as a band of thickness i filled with a linear gradient.
 * The edge runs from (startX, startY) to the end point stored in the LineShapePath. The canvas is
 * moved to the start and rotated by the edge angle, so the band can be drawn as an axis-aligned
 * rect.
 */
package shape.render;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.drawing.ShadowPainter;

public final class EdgeShadowOperation extends DrawOperation {
    public final LineShapePath linePath;
    public final float startX;
    public final float startY;

    public EdgeShadowOperation(LineShapePath linePath, float startX, float startY) {
        this.linePath = linePath;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int i, Canvas canvas) {
        float edgeLength = (float) Math.hypot(linePath.y - this.startY, linePath.x - this.startX);
        RectF rect = new RectF(0.0F, 0.0F, edgeLength, 0.0F);
        Matrix transform = this.matrix;
        transform.set(matrix);
        transform.preTranslate(this.startX, this.startY);
        transform.preRotate(computeAngle());
        // These two steps leave the rect spanning y from −i to 0, so the gradient runs from
        // endColor on the outer side to startColor at the edge.
        rect.bottom += (float) i;
        rect.offset(0.0F, -i);
        int[] colors = ShadowPainter.SHADOW_COLORS;
        colors[0] = shadowPainter.endColor;
        colors[1] = shadowPainter.middleColor;
        colors[2] = shadowPainter.startColor;

        Paint paint = shadowPainter.fillCopyPaint;
        Shader gradient = new LinearGradient(
                rect.left, rect.top, rect.left, rect.bottom,
                colors, ShadowPainter.SHADOW_POSITIONS, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }

    public final float computeAngle() {
        // Example: an edge from (0,0) to (3,4) gives atan(4/3) ≈ 53.13 degrees. When x is equal
        // and y differs, the division yields an infinity and the angle becomes ±90.
        return (float) Math.toDegrees(Math.atan((this.linePath.y - this.startY) / (this.linePath.x - this.startX)));
    }
}
