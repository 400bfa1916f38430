/*
 * Handles a Retrofit response for a LUT data request. A body whose header has response code 200
 * reports onRequestSucceeded with the request id captured at construction. A present body with any
 * other code or no header, or an error body, reports onRequestFailed, as does a transport failure.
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
public final class LutDataResponseListener implements Callback {

    public final LutCallback callback;
    public final int requestID;

    public LutDataResponseListener(LutRepository repository, LutCallback callback, int requestID) {
        this.callback = callback;
        this.requestID = requestID;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A missing body reports failure only when response.errorBody() is non-null; otherwise no callback
        // is called at all.
        LutDataBean lutDataBean = response.body() != null ? (LutDataBean) response.body() : null;
        if (lutDataBean != null) {
            // Success depends only on the header's response code, not on the HTTP status of the
            // response.
            if (lutDataBean.getHeader() != null && lutDataBean.getHeader().getResponseCode() == 200) {
                callback.onRequestSucceeded(requestID);
            } else {
                if (lutDataBean.getHeader() != null) {
                    lutDataBean.getHeader().getMessages();
                }
                // Reached both for a missing header and for a code other than 200, for example
                // 500.
                callback.onRequestFailed();
            }
        } else if (response.errorBody() != null) {
            callback.onRequestFailed();
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        t.getMessage();
        synchronized (ThreadLock.class) {
            // NO-OP
        }
        t.getMessage();
        // The Throwable is not passed on, so the callback cannot distinguish transport failure
        // from a rejected response.
        callback.onRequestFailed();
    }
}
