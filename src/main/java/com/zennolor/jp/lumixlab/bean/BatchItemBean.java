/*
 * Pairs a long key with a Bitmap; both are set once in the constructor and afterwards only read
 * back.
 */
package com.zennolor.jp.lumixlab.bean;

import android.graphics.Bitmap;

public class BatchItemBean {
    private long keyId;
    private Bitmap bitmap;
    public BatchItemBean(long keyId, Bitmap bitmap) {
        this.keyId = keyId;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getKeyId() {
        return keyId;
    }
}
