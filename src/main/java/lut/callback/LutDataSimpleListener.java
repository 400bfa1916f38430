/*
 * Handles a Retrofit LUT data response where success produces no callback. A present body without
 * a 200 header code, or an error body, reports onDataUnavailable. A transport failure reports
 * onRequestFailed instead. A missing body with no error body reports nothing.
 */
package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutDataBean;

import app.analytics.ThreadLock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LUT data response listener.
 */
public final class LutDataSimpleListener implements Callback {

    public final LutCallback callback;

    public LutDataSimpleListener(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LutDataBean lutDataBean = response.body() != null ? (LutDataBean) response.body() : null;
        if (null != lutDataBean) {
            if (lutDataBean.getHeader() != null && lutDataBean.getHeader().getResponseCode() == 200) {
                // Nothing to report on success.
            } else {
                if (lutDataBean.getHeader() != null) {
                    lutDataBean.getHeader().getMessages();
                }
                // Covers both a missing header and a non-200 code.
                callback.onDataUnavailable();
            }
        } else if (response.errorBody() != null) {
            callback.onDataUnavailable();
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        t.getMessage();
        synchronized (ThreadLock.class) {
            // NO-OP
        }
        t.getMessage();
        // This path uses onRequestFailed rather than onDataUnavailable, so callers must handle
        // both methods to see every failure.
        callback.onRequestFailed();
    }
}
