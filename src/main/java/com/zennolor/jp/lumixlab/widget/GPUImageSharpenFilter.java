package com.zennolor.jp.lumixlab.widget;

/**
 * GPUImage's sharpen filter, told the size of the picture that it sharpens.
 */
public class GPUImageSharpenFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter {

    public GPUImageSharpenFilter(float sharpness, int width, int height) {
        super(sharpness);
        setWidthAndHeight(width, height);
    }

    public void setWidthAndHeight(int width, int height) {
        onOutputSizeChanged(width, height);
    }
}
