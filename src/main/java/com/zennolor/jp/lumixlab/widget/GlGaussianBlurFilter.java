package com.zennolor.jp.lumixlab.widget;

import com.daasuu.gpuv.egl.filter.GlFilter;

/**
 * Blur on the video chain. Stand-in: GL has no renderer here and no blur shader came with the
 * program, so it draws the frame unchanged and keeps the radius that the edit sets.
 */
public class GlGaussianBlurFilter extends GlFilter {
    public float radius;

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
