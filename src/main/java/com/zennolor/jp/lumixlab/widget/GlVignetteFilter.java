package com.zennolor.jp.lumixlab.widget;

import com.daasuu.gpuv.egl.filter.GlFilter;

/**
 * Vignette on the video chain. Stand-in: GL has no renderer here and no vignette shader came with
 * the program, so it draws the frame unchanged and keeps the values that the edit sets.
 */
public class GlVignetteFilter extends GlFilter {
    public float vignetteColor;
    public float vignetteStart;
    public float vignetteEnd;

    public void setVignetteColor(float vignetteColor) {
        this.vignetteColor = vignetteColor;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public void setVignetteEnd(float vignetteEnd) {
        this.vignetteEnd = vignetteEnd;
    }
}
