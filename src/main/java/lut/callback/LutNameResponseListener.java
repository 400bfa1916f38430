package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutDataBean;

import app.analytics.ThreadLock;

import d9.h_2;
import d9.k_2;
import d9.t0_2;

/**
 * LUT name response listener.
 */
public final class LutNameResponseListener implements k_2 {

    public final LutCallback callback;
    public final String lutName;
    public final int requestID;

    public LutNameResponseListener(LutRepository repository, LutCallback callback, String name, int requestID) {
        this.callback = callback;
        this.lutName = name;
        this.requestID = requestID;
    }

    @Override
    public final void a(h_2 call, t0_2 response) {
        // A missing body reports failure only when response.a.y is non-null; otherwise the
        // callback hears nothing for this request.
        LutDataBean lutDataBean = response.b != null ? (LutDataBean) response.b : null;
        if (lutDataBean != null) {
            if (lutDataBean.getHeader() != null && lutDataBean.getHeader().getResponseCode() == 200) {
                // The name handed back is the one given to the constructor, not one read from the
                // response.
                callback.onLutNamed(requestID, lutName);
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
