/*
 * Appends an elliptical arc to a path whose coordinates live in another space. The path is moved
 * into local space with the inverse of the given matrix, the arc is added, and the path is moved
 * back.
 */
package shape.render;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShapePath extends ShapePath {
    public float startAngle;
    public float sweepAngle;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public static final RectF tempBounds = new RectF();

    public ArcShapePath(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void transformPath(Matrix matrix, Path path) {
        Matrix tempMatrix = this.matrix;
        matrix.invert(tempMatrix);
        path.transform(tempMatrix);
        RectF rectF = ArcShapePath.tempBounds;

        rectF.set(left, top, right, bottom);
        // With forceMoveTo false, a straight line joins the arc to the path's current point
        // instead of the arc starting a new contour.
        path.arcTo(rectF, startAngle, sweepAngle, false);

        path.transform(matrix);
    }
}
