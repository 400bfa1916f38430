/*
 * Base for path segments; each one keeps a scratch matrix that holds the inverse transform.
 */
package shape.render;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class ShapePath {
    public final Matrix matrix = new Matrix();

    public abstract void transformPath(Matrix matrix, Path path);
}
