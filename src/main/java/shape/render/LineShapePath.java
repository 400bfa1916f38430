/*
 * Appends a straight line to (x, y) in local space. The path is mapped into that space with the
 * inverse of the given matrix and mapped back afterwards.
 */
package shape.render;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LineShapePath extends ShapePath {
    public float x;
    public float y;

    @Override
    public final void transformPath(Matrix matrix, Path path) {
        Matrix tempMatrix = this.matrix;
        matrix.invert(tempMatrix);
        path.transform(tempMatrix);
        path.lineTo(this.x, this.y);
        path.transform(matrix);
    }
}
