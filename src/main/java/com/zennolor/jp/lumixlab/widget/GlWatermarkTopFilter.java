/*
 * Subclasses the library's GlWatermarkFilter without changing it: both constructors pass the
 * bitmap, and the optional position, straight to the parent.
 */
package com.zennolor.jp.lumixlab.widget;

import android.graphics.Bitmap;

import com.daasuu.gpuv.egl.filter.GlWatermarkFilter;

public class GlWatermarkTopFilter extends GlWatermarkFilter {

    public GlWatermarkTopFilter(Bitmap bitmap) {
        super(bitmap);
    }

    public GlWatermarkTopFilter(Bitmap bitmap, GlWatermarkFilter.Position watermarkPosition) {
        super(bitmap, watermarkPosition);
    }
}
