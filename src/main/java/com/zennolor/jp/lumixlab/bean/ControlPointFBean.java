/*
 * A mutable PointF that orders points by x alone, so a sorted collection of control points runs
 * from left to right.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.PointF;

public class ControlPointFBean extends PointF implements Comparable<ControlPointFBean> {
    public ControlPointFBean(final float x, final float y) {
        super();
        this.x = x;
        this.y = y;
    }

    /**
     * Copies x and y from another point. A null argument throws a NullPointerException.
     */
    public ControlPointFBean(final ControlPointFBean point) {
        this.x = point.x;
        this.y = point.y;
    }

    public ControlPointFBean copy() {
        return new ControlPointFBean(x, y);
    }

    /**
     * Ignores y, so (1, 2) and (1, 5) compare as equal. Float.compare puts -0.0 before 0.0 and
     * sorts NaN after every other value.
     */
    @Override
    public int compareTo(final ControlPointFBean o) {
        return Float.compare(x, o.x);
    }
}
