package com.zennolor.jp.lumixlab.widget;

import com.daasuu.gpuv.egl.filter.GlFilter;

/**
 * The picture frame on the video chain. Stand-in: GL has no renderer here and no frame shader
 * came with the program, so it draws the frame unchanged and keeps the frame's layout and colour.
 */
public class GlMyFrameFilterBlur extends GlFilter {
    public int textureWidth;
    public int textureHeight;
    public float[] borderWidths;
    public int frameColor;
    public boolean bottomOrTop;

    public float brightness;
    public int blurRadius;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setTextureSize(int width, int height) {
        textureWidth = width;
        textureHeight = height;
    }

    public void setBorderWidths(float left, float top, float right, float bottom) {
        borderWidths = new float[]{left, top, right, bottom};
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
    }

    public void setBottomOrTop(boolean bottomOrTop) {
        this.bottomOrTop = bottomOrTop;
    }
}
