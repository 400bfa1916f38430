/*
 * Builds the outline of a rect with four shaped corners and the shadow-treated edges between them,
 * writing it into the caller's Path. A first pass places each corner's EdgePath at its rect corner
 * with a rotating matrix and records where the following edge starts. A second pass chains corner,
 * edge, corner around the rect, sending edges that overlap a corner into a separate union path
 * that is merged at the end. When a ShapeDrawable listener is present, copies of each segment's
 * shadow operations are stored in its state. Every call reuses the same scratch fields, so one
 * builder must not run two builds at once.
 */
package shape.render;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapePathBuilder {
    /**
     * Indexed 0 top-right, 1 bottom-right, 2 bottom-left and 3 top-left. Each entry holds that
     * corner's path in corner-local coordinates, with edgeMatrices placing it on the rect and
     * edgeTransforms placing the edge that follows it.
     */
    public final EdgePath[] edgePaths = new EdgePath[4];
    public final Matrix[] edgeMatrices = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path unionPath = new Path();
    public final Path bounds = new Path();
    public final EdgePath tempEdge = new EdgePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path intersectPath = new Path();
    /**
     * The only constructor sets this to true, so overlap checking is on.
     */
    public final boolean clipEnabled;

    public ShapePathBuilder() {
        this.clipEnabled = true;
        for (int i = 0; i < 4; ++i) {
            this.edgePaths[i] = new EdgePath();
            this.edgeMatrices[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }
    }

    public final void buildShape(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF rect, ShapeDrawable shapeDrawable, Path path) {
        path.rewind();
        Path union = this.unionPath;
        union.rewind();
        Path boundsPath = this.bounds;
        boundsPath.rewind();
        boundsPath.addRect(rect, Path.Direction.CW);
        ShapeState shapeState = new ShapeState(shapeAppearanceModel, interpolation, rect, shapeDrawable, path);

        // First pass: build each corner's path and the transform at its end point
        for (int i = 0; i < 4; ++i) {
            ShapeAppearanceModel appearanceModel = shapeState.shapeAppearanceModel;
            CornerTreatment cornerTreatment = i == 1 ? appearanceModel.bottomRightCornerTreatment :
                    i == 2 ? appearanceModel.bottomLeftCornerTreatment :
                            i == 3 ? appearanceModel.topLeftCornerTreatment :
                                    appearanceModel.topRightCornerTreatment;
            EdgeTreatment edgeTreatment = i == 1 ? appearanceModel.bottomRightEdgeTreatment :
                    i == 2 ? appearanceModel.bottomLeftEdgeTreatment :
                            i == 3 ? appearanceModel.topLeftEdgeTreatment :
                                    appearanceModel.topRightEdgeTreatment;
            EdgePath edge = this.edgePaths[i];
            // The corner treatment supplies the size from the rect, and the treatment stored in
            // the EdgeTreatment field fills the corner's EdgePath.
            float cornerSize = cornerTreatment.getCornerLength(shapeState.rect);
            edgeTreatment.calculatePath(edge, shapeState.interpolation, cornerSize);
            // Rotation per corner: i 0 gives 90 degrees, 1 gives 180, 2 gives 270, and 3 gives 360
            // % 360 = 0.
            float angle = (float) (90 * (i + 1)) % 360.0F;
            this.edgeMatrices[i].reset();
            PointF tmp = this.tempPoint;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        float f = shapeState.rect.right;
                        float f2 = shapeState.rect.top;
                        tmp.set(f, f2);
                    } else {
                        float f = shapeState.rect.left;
                        float f2 = shapeState.rect.top;
                        tmp.set(f, f2);
                    }
                } else {
                    float f = shapeState.rect.left;
                    float f2 = shapeState.rect.bottom;
                    tmp.set(f, f2);
                }
            } else {
                float f = shapeState.rect.right;
                float f2 = shapeState.rect.bottom;
                tmp.set(f, f2);
            }
            this.edgeMatrices[i].setTranslate(tmp.x, tmp.y);
            // preRotate applies the rotation in local space before the translation, so the corner
            // path is turned first and then moved to the rect corner.
            this.edgeMatrices[i].preRotate(angle);
            float[] pts = this.tempPoints;
            pts[0] = this.edgePaths[i].endX;
            pts[1] = this.edgePaths[i].endY;
            this.edgeMatrices[i].mapPoints(pts);
            this.edgeTransforms[i].reset();
            // The edge transform starts where the corner path ends, in rect coordinates, and uses
            // the same rotation.
            this.edgeTransforms[i].setTranslate(pts[0], pts[1]);
            this.edgeTransforms[i].preRotate(angle);
        }

        // Second pass: join the corners with the edges between them
        for (int i = 0; i < 4; ++i) {
            float[] pts = this.tempPoints;
            pts[0] = this.edgePaths[i].startX;
            pts[1] = this.edgePaths[i].startY;
            this.edgeMatrices[i].mapPoints(pts);
            Path shapePath = shapeState.path;
            // Corner 0 opens the contour; each later corner is joined to the previous segment's
            // end by a straight line.
            if (i == 0) {
                shapePath.moveTo(pts[0], pts[1]);
            } else {
                shapePath.lineTo(pts[0], pts[1]);
            }
            this.edgePaths[i].applyToPath(this.edgeMatrices[i], shapePath);
            ShapeListener listener = shapeState.listener;
            if (listener != null) {
                EdgePath cornerPathEdge = this.edgePaths[i];
                Matrix matrix = this.edgeMatrices[i];
                ShapeDrawableState state = ((ShapeDrawable) listener).drawableState;
                // Bit i of shadowOpFlags belongs to corner i; edges use bits 4 to 7.
                state.shadowOpFlags.set(i, false);
                cornerPathEdge.updateOperations(cornerPathEdge.operations);
                // edgePaths and edgeMatrices are reused by the next build, so the matrix and the
                // operation list are copied before they are stored in cornerShadowOps.
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList operationsCopy = new ArrayList(cornerPathEdge.shadowOperations);
                ShapeGroupDrawOperation drawOperation = new ShapeGroupDrawOperation(cornerPathEdge, operationsCopy, matrixCopy);
                state.cornerShadowOps[i] = drawOperation;
            }

            int nextIndex = (i + 1) % 4;
            pts = this.tempPoints;
            pts[0] = this.edgePaths[i].endX;
            pts[1] = this.edgePaths[i].endY;
            this.edgeMatrices[i].mapPoints(pts);
            float[] pts2 = this.tempPoints2;
            pts2[0] = this.edgePaths[nextIndex].startX;
            pts2[1] = this.edgePaths[nextIndex].startY;
            this.edgeMatrices[nextIndex].mapPoints(pts2);
            float dx = pts[0] - pts2[0];
            float dy = pts[1] - pts2[1];
            float distance = (float) Math.hypot(dx, dy);
            // The edge length is the gap from this corner's end to the next corner's start, minus
            // 0.001 and never below 0. A gap of 80 gives 79.999, and a gap of 0.0005 gives 0.
            float arcDistance = Math.max(distance - 0.001F, 0.0F);

            pts = this.tempPoints;
            pts[0] = this.edgePaths[i].endX;
            pts[1] = this.edgePaths[i].endY;
            this.edgeMatrices[i].mapPoints(pts);
            float maxOffset;
            // Corners 1 and 3 take the horizontal distance from the rect center to the corner end,
            // and corners 0 and 2 take the vertical one. For example, an end at y 10 in a rect
            // centered at y 40 gives 30.
            if (i == 1 || i == 3) {
                maxOffset = Math.abs(shapeState.rect.centerX() - pts[0]);
            } else {
                maxOffset = Math.abs(shapeState.rect.centerY() - pts[1]);
            }

            EdgePath updatedEdge = this.tempEdge;
            updatedEdge.reset(0.0F, 0.0F, 270.0F, 0.0F);
            ShapeAppearanceModel appearanceModel = shapeState.shapeAppearanceModel;
            // Shadow treatment per edge: 0 top, 1 right, 2 bottom, 3 left.
            ShadowTreatment shadowTreatment = i == 1 ? appearanceModel.rightShadow :
                    i == 2 ? appearanceModel.bottomShadow :
                            i == 3 ? appearanceModel.leftShadow :
                                    appearanceModel.topShadow;
            shadowTreatment.applyShadow(arcDistance, maxOffset, shapeState.interpolation, updatedEdge);

            Path tempPath = this.cornerPath;
            tempPath.reset();
            updatedEdge.applyToPath(this.edgeTransforms[i], tempPath);

            // Edges that overlap a corner are collected separately and merged at the end
            if (this.clipEnabled && (this.intersectsEdge(tempPath, i) || this.intersectsEdge(tempPath, nextIndex))) {
                tempPath.op(tempPath, boundsPath, Path.Op.DIFFERENCE);
                pts = this.tempPoints;
                pts[0] = updatedEdge.startX;
                pts[1] = updatedEdge.startY;
                this.edgeTransforms[i].mapPoints(pts);
                // An overlapping edge starts its own contour in the union path, at its mapped
                // start point.
                union.moveTo(pts[0], pts[1]);
                updatedEdge.applyToPath(this.edgeTransforms[i], union);
            } else {
                updatedEdge.applyToPath(this.edgeTransforms[i], shapeState.path);
            }

            if (shapeState.listener != null) {
                Matrix transform = this.edgeTransforms[i];
                ShapeDrawableState state = ((ShapeDrawable) shapeState.listener).drawableState;
                // Edge shadow ops use flag bit i + 4 and are stored in edgeShadowOps, again built
                // from copies of the reused transform and list.
                state.shadowOpFlags.set(i + 4, false);
                updatedEdge.updateOperations(updatedEdge.operations);
                Matrix transformCopy = new Matrix(transform);
                ArrayList operationsCopy = new ArrayList(updatedEdge.shadowOperations);
                ShapeGroupDrawOperation drawOperation = new ShapeGroupDrawOperation(updatedEdge, operationsCopy, transformCopy);
                state.edgeShadowOps[i] = drawOperation;
            }
        }

        path.close();
        union.close();
        // The union path is merged only if some edge was routed into it.
        if (!union.isEmpty()) {
            path.op(union, Path.Op.UNION);
        }
    }

    /**
     * Draws corner edgeIndex into intersectPath and intersects the given path with it in place, so
     * that path keeps only the overlap afterwards. Returns true when the intersection's bounds
     * have positive width and height.
     */
    public final boolean intersectsEdge(Path path, int edgeIndex) {
        Path tmp = this.intersectPath;
        tmp.reset();
        this.edgePaths[edgeIndex].applyToPath(this.edgeMatrices[edgeIndex], tmp);

        RectF pathBounds = new RectF();
        path.computeBounds(pathBounds, true);
        tmp.computeBounds(pathBounds, true);

        path.op(tmp, Path.Op.INTERSECT);
        path.computeBounds(pathBounds, true);

        return !pathBounds.isEmpty() || (pathBounds.width() > 1.0F && pathBounds.height() > 1.0F);
    }
}
