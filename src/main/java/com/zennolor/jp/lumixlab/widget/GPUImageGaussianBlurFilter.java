package com.zennolor.jp.lumixlab.widget;

/**
 * GPUImage's Gaussian blur, told the size of the picture that it blurs. The size reaches the
 * filter on the GL thread, before its next draw.
 */
public class GPUImageGaussianBlurFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter {
    public int width;
    public int height;

    public GPUImageGaussianBlurFilter() {
        super();
    }

    public GPUImageGaussianBlurFilter(float radius, int width, int height) {
        super(radius);
        setWidthAndHeight(width, height);
    }

    public void setRadius(float radius) {
        setBlurSize(radius);
    }

    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
        runOnDraw(() -> updateOnDraw(this));
    }

    public static void updateOnDraw(GPUImageGaussianBlurFilter filter) {
        filter.onOutputSizeChanged(filter.width, filter.height);
    }
}
