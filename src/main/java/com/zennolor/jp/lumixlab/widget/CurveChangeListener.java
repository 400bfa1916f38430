/*
 * Callback whose onCurveChanged does nothing until overridden; it receives a CurveChannel and a
 * PointF array.
 */
package com.zennolor.jp.lumixlab.widget;

import android.graphics.PointF;

public class CurveChangeListener {
    public void onCurveChanged(CurveChannel channel, PointF[] points) {
    }
}
