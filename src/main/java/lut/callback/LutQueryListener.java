package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutDataBean;

import app.analytics.ThreadLock;

import d9.h_2;
import d9.k_2;
import d9.t0_2;

/**
 * LUT query response listener.
 */
public final class LutQueryListener implements k_2 {

    public final LutCallback callback;

    public LutQueryListener(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(h_2 call, t0_2 response) {
        // A missing body reports failure only when response.a.y is non-null; otherwise no callback
        // is called.
        LutDataBean lutDataBean = response.b != null ? (LutDataBean) response.b : null;
        if (lutDataBean != null) {
            if (lutDataBean.getHeader() != null && lutDataBean.getHeader().getResponseCode() == 200) {
                // Success carries neither a request id nor the bean. Callers only learn that the
                // fetch succeeded.
                callback.onLutFetched();
            } else {
                lutDataBean.getHeader().getMessages();
                callback.onRequestFailed();
            }
        } else if (response.a.y != null) {
            callback.onRequestFailed();
        }
    }

    @Override
    public final void b(h_2 call, Throwable t) {
        t.getMessage();
        synchronized (ThreadLock.class) {
            // NO-OP
        }
        t.getMessage();
        // A transport failure is reported the same way as a non-200 answer.
        callback.onRequestFailed();
    }
}
