package com.zennolor.jp.lumixlab.widget;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * The edit's tone curve on the photo chain: GPUImage's tone curve filter (one curve per channel
 * and a composite one), under the name that the chain looks it up by.
 */
public class GPURGBAImageToneCurveFilter extends GPUImageToneCurveFilter {

    /** Rebuilds the curve texture from the points set so far (onInitialized sets them all again). */
    public static void updateOnDraw(GPURGBAImageToneCurveFilter filter) {
        filter.onInitialized();
    }
}
