package com.zennolor.jp.lumixlab.widget;

import com.daasuu.gpuv.egl.filter.GlFilter;

/**
 * Grain on the video chain. Stand-in: GL has no renderer here and no grain shader came with the
 * program, so it draws the frame unchanged and keeps the strength that the edit sets.
 */
public class Gl_GrainFilter extends GlFilter {
    public float strength;

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
