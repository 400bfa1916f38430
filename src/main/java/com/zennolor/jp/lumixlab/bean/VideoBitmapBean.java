/*
 * Pairs a Bitmap with a position in milliseconds; the Bitmap is kept by reference, so recycling it
 * elsewhere affects this bean too.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.Bitmap;

public class VideoBitmapBean {
    private Bitmap bitmap;
    private long currentPositionMs;

    public VideoBitmapBean(Bitmap bitmap, long currentPositionMs) {
        this.currentPositionMs = currentPositionMs;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getCurrentPositionMs() {
        return currentPositionMs;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCurrentPositionMs(long currentPositionMs) {
        this.currentPositionMs = currentPositionMs;
    }
}
