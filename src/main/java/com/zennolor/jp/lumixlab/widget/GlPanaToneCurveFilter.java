package com.zennolor.jp.lumixlab.widget;

import android.graphics.PointF;

import com.daasuu.gpuv.egl.filter.GlFilter;

/**
 * Tone curve on the video chain. Stand-in: GL has no renderer here and no curve shader came with
 * the program, so it draws the frame unchanged and keeps the control points that the edit sets.
 */
public class GlPanaToneCurveFilter extends GlFilter {
    public PointF[] rgbCompositeControlPoints;
    public PointF[] redControlPoints;
    public PointF[] greenControlPoints;
    public PointF[] blueControlPoints;

    public void setRgbCompositeControlPoints(PointF[] points) {
        rgbCompositeControlPoints = points;
    }

    public void setRedControlPoints(PointF[] points) {
        redControlPoints = points;
    }

    public void setGreenControlPoints(PointF[] points) {
        greenControlPoints = points;
    }

    public void setBlueControlPoints(PointF[] points) {
        blueControlPoints = points;
    }

    /** The stand-in draws the frame unchanged, so there is no curve texture to rebuild. */
    public static void updateOnDraw(GlPanaToneCurveFilter filter) {
    }
}
