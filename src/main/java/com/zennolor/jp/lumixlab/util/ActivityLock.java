package com.zennolor.jp.lumixlab.util;

/**
 * Lock object of the app's screens and tasks: they synchronize on ActivityLock.class.
 */
public final class ActivityLock {
    private ActivityLock() {
    }
}
