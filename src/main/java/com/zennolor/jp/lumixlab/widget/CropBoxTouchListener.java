package com.zennolor.jp.lumixlab.widget;

import android.view.MotionEvent;

/**
 * Gets every touch event that CropBoxView receives.
 */
public interface CropBoxTouchListener {
    void cropBoxOnTouch(MotionEvent event);
}
