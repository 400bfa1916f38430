/*
 * Cancel callback whose shouldCancel always returns false, whatever the progress values, and which
 * ignores the manager passed to it.
 */
package com.zennolor.jp.lumixlab.util;

import androidx.annotation.Keep;

class RawEditManager$1 extends RawEditManager$CancelCallbackImpl {
    public RawEditManager$1(RawEditManager manager) {
        super(0);
    }

    @Override
    @Keep
    public boolean shouldCancel(int cur, int max) {
        synchronized (ActivityLock.class) {
            return false;
        }
    }
}
