package com.zennolor.jp.lumixlab.util;

import com.zennolor.jp.lumixlab.LlcApplication;

/**
 * Whether a camera is attached over USB with an open PTP session, so that its model is known.
 */
public final class CameraSupportChecker {
    public static boolean isSupported() {
        return LlcApplication.getContext().isUsbReady() && LlcApplication.getContext().isPtpConnected();
    }
}
