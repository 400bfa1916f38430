/*
 * Cancel callback for the image filter that answers each progress check by reading the
 * cancelRequested flag on the RawEditManager singleton.
 */
package com.zennolor.jp.lumixlab.util;

import androidx.annotation.Keep;

import com.valvotix.techorfilter.ImageFilter$CancelCallback;

class RawEditManager$CancelCallbackImpl implements ImageFilter$CancelCallback {
    public static final RawEditManager$CancelCallbackImpl instance = new RawEditManager$CancelCallbackImpl();

    /**
     * The int argument is ignored; this constructor lets subclasses such as RawEditManager$1 call
     * super.
     */
    public RawEditManager$CancelCallbackImpl(int marker) {
        this();
    }

    private RawEditManager$CancelCallbackImpl() {}

    @Override
    @Keep
    public boolean shouldCancel(int cur, int max) {
        boolean result = RawEditManager.getInstance().cancelRequested.get();
        synchronized (ActivityLock.class) {
            return result;
        }
    }
}
