package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutDataBean;

import app.analytics.ThreadLock;

import d9.h_2;
import d9.k_2;
import d9.t0_2;

/**
 * LUT data response listener.
 */
public final class LutDataSimpleListener implements k_2 {

    public final LutCallback callback;

    public LutDataSimpleListener(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void a(h_2 call, t0_2 response) {
        LutDataBean lutDataBean = response.b != null ? (LutDataBean) response.b : null;
        if (null != lutDataBean) {
            // Success is silent. Callers learn only of failure, and the kind of failure decides
            // which callback fires.
            if (lutDataBean.getHeader() != null && lutDataBean.getHeader().getResponseCode() == 200) {
                // Nothing to report on success.
            } else {
                lutDataBean.getHeader().getMessages();
                // A non-200 answer and a missing body report onDataUnavailable. A transport
                // failure reports onRequestFailed instead, so callers must handle both.
                callback.onDataUnavailable();
            }
        } else if (response.a.y != null) {
            callback.onDataUnavailable();
        }
    }

    @Override
    public final void b(h_2 call, Throwable t) {
        t.getMessage();
        synchronized (ThreadLock.class) {
            // NO-OP
        }
        t.getMessage();
        callback.onRequestFailed();
    }
}
