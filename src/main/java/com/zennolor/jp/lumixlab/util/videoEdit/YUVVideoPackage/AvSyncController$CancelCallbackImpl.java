/*
 * Cancel callback shared through one static instance that never requests cancellation, whatever
 * progress values it receives.
 */
package com.zennolor.jp.lumixlab.util.videoEdit.YUVVideoPackage;

import androidx.annotation.Keep;

import com.valvotix.techorfilter.ImageFilter$CancelCallback;

class AvSyncController$CancelCallbackImpl implements ImageFilter$CancelCallback {
    public static final AvSyncController$CancelCallbackImpl instance = new AvSyncController$CancelCallbackImpl();

    private AvSyncController$CancelCallbackImpl() {}

    @Override
    @Keep
    public boolean shouldCancel(int cur, int max) {
        return false;
    }
}
