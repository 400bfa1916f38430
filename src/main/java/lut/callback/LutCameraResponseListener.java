package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;

import app.analytics.ThreadLock;

import d9.h_2;
import d9.k_2;
import d9.t0_2;

/**
 * LUT camera response listener.
 */
public final class LutCameraResponseListener implements k_2 {

    public final LutCallback callback;
    public final int requestID;

    public LutCameraResponseListener(LutRepository repository, LutCallback callback, int requestID) {
        this.callback = callback;
        this.requestID = requestID;
    }

    /**
     * Only a header with response code 200 hands the bean on. A missing body, a missing header and
     * any other code all end in onRequestFailed.
     */
    @Override
    public final void a(h_2 call, t0_2 response) {
        LutCameraBean lutCameraBean = response.b != null ? (LutCameraBean) response.b : null;
        if (lutCameraBean != null) {
            if (lutCameraBean.getHeader() != null && lutCameraBean.getHeader().getResponseCode() == 200) {
                callback.onCameraLut(requestID, lutCameraBean);
            } else {
                // Both branches report the same failure; the message is not passed on.
                if (lutCameraBean.getHeader() != null && lutCameraBean.getHeader().getMeassage() != null) {
                    lutCameraBean.getHeader().getMeassage().toString();
                    callback.onRequestFailed();
                } else {
                    callback.onRequestFailed();
                }
            }
        } else {
            callback.onRequestFailed();
        }
    }

    @Override
    public final void b(h_2 call, Throwable t) {
        t.getMessage();
        // Entering the block waits until no other thread holds the ThreadLock class lock. Nothing
        // is done inside.
        synchronized (ThreadLock.class) {
            // NO-OP
        }
        t.getMessage();
        // A transport failure looks the same to the callback as a non-200 answer.
        callback.onRequestFailed();
    }
}
