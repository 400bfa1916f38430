package com.zennolor.jp.lumixlab.widget;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Grain on the photo chain. Stand-in: GL has no renderer here and no grain shader came with the
 * program, so it draws the picture unchanged and keeps the strength that the edit sets.
 */
public class GPUImageGrainFilter extends GPUImageFilter {
    public float strength;

    public void setStrength(float strength) {
        this.strength = strength;
    }
}
