/*
 * Draws a list of child draw operations under one stored transform.
 */
package shape.render;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.drawing.ShadowPainter;

import java.util.List;

public final class ShapeGroupDrawOperation extends DrawOperation {
    public final List children;
    public final Matrix transform;

    public ShapeGroupDrawOperation(EdgePath edgePath, List children, Matrix matrix) {
        // The EdgePath argument is not stored.
        this.children = children;
        this.transform = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int i, Canvas canvas) {
        for (DrawOperation shadowOperation : (List<DrawOperation>) children) {
            // Each child receives the stored transform, and the matrix passed into draw is
            // ignored. A non-DrawOperation element would throw ClassCastException.
            shadowOperation.draw(this.transform, shadowPainter, i, canvas);
        }
    }
}
