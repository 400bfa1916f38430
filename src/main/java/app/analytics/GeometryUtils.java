/*
 * Geometry helpers for testing an axis-aligned rectangle against a quadrilateral stored as eight
 * floats (x1, y1 … x4, y4). rectToCorners writes a rectangle in that same layout, so its output
 * can be passed straight to isRectWithinQuad. isRectWithinQuad checks each of the rectangle's four
 * corners with isPointInsideQuad. That method compares the signs of crossProduct along each quad
 * edge.
 */
package app.analytics;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Arrays;
import java.util.Objects;

/**
 * 図形系 Utils
 */
public final class GeometryUtils {
    public static final int ZERO_INDEX = 0;

    static {
        // Runs GeometryHelper's constructor once when this class is initialized; the instance is
        // not kept.
        new GeometryHelper();
    }

    public static float crossProduct(PointF p_O, PointF p_A, PointF p_B) {
        // The sign shows which side of the line O→A point B lies on, and zero means collinear;
        // e.g. O=(0,0), A=(1,0), B=(0,1) gives 1·1 − 0·0 = 1.
        return (p_A.x - p_O.x) * (p_B.y - p_O.y) - (p_A.y - p_O.y) * (p_B.x - p_O.x);
    }

    /**
     * Rect を四角形頂点に変換して p_out に格納する。<br>
     * p_out は length==8 を期待し、不一致時は no-op とする。<br>
     * p_out には { x1, y1, x2, y2, x3, y3, x4, y4 }が順に格納される。
     */
    public static void rectToCorners(RectF p_src, float[] p_out) {
        // A null or wrongly sized array is left untouched, and p_src is then never read.
        if (p_out != null && p_out.length == 8) {
            p_out[ZERO_INDEX] = p_src.left;
            p_out[1] = p_src.top;
            p_out[2] = p_src.right;
            p_out[3] = p_src.top;
            p_out[4] = p_src.right;
            p_out[5] = p_src.bottom;
            p_out[6] = p_src.left;
            p_out[7] = p_src.bottom;
        }
    }

    /**
     * RectがQuadに収まっているか判定する
     */
    public static boolean isRectWithinQuad(RectF p_rect, float[] p_floats) {
        Objects.toString(p_rect);
        Arrays.toString(p_floats);
        synchronized (ThreadLock.class) {
        }
        // Order matches rectToCorners: top-left, top-right, bottom-right, bottom-left.
        if (p_floats != null && p_floats.length == 8) {
            var points = new PointF[]{
                    new PointF(p_floats[0], p_floats[1]),
                    new PointF(p_floats[2], p_floats[3]),
                    new PointF(p_floats[4], p_floats[5]),
                    new PointF(p_floats[6], p_floats[7])
            };
            var rectPoints = new PointF[]{
                    new PointF(p_rect.left, p_rect.top),
                    new PointF(p_rect.right, p_rect.top),
                    new PointF(p_rect.right, p_rect.bottom),
                    new PointF(p_rect.left, p_rect.bottom)
            };
            // Only the four corners are tested; for a convex quad, corners inside means the whole
            // rectangle is inside.
            return isPointInsideQuad(rectPoints[ZERO_INDEX], points[ZERO_INDEX], points[1], points[2], points[3]) &&
                    isPointInsideQuad(rectPoints[1], points[ZERO_INDEX], points[1], points[2], points[3]) &&
                    isPointInsideQuad(rectPoints[2], points[ZERO_INDEX], points[1], points[2], points[3]) &&
                    isPointInsideQuad(rectPoints[3], points[ZERO_INDEX], points[1], points[2], points[3]);
        }
        // With no usable eight-value quad, the rectangle counts as within.
        return true;
    }

    /**
     * 点が四角形の内部にあるか判定するヘルパーメソッド
     */
    public static boolean isPointInsideQuad(PointF p_point, PointF p1, PointF p2, PointF p3, PointF p4) {
        // A point is inside, or on an edge, when the nonzero cross products all share one sign, so
        // either winding order works. For quad (0,0),(10,0),(10,10),(0,10), point (5,5) gives 50
        // on every edge (true). Point (15,5) gives 50 then −50 (false).
        boolean isPositive = false, isNegative = false;
        float cx = crossProduct(p1, p2, p_point);
        if (cx > 0) {
            isPositive = true;
        } else if (cx < 0) {
            isNegative = true;
        }
        cx = crossProduct(p2, p3, p_point);
        if (cx > 0) {
            isPositive = true;
        } else if (cx < 0) {
            isNegative = true;
        }
        cx = crossProduct(p3, p4, p_point);
        if (cx > 0) {
            isPositive = true;
        } else if (cx < 0) {
            isNegative = true;
        }
        cx = crossProduct(p4, p1, p_point);
        if (cx > 0) {
            isPositive = true;
        } else if (cx < 0) {
            isNegative = true;
        }
        // Zero products set neither flag, so an edge point passes, and so does any point of a quad
        // collapsed to a line.
        return !isPositive || !isNegative;
    }
}
