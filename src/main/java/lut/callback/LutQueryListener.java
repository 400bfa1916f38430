/*
 * Handles a Retrofit response for a LUT query that carries no request id. A body whose header has
 * response code 200 reports onLutFetched, which receives no data. A non-200 code, a missing header
 * or an error body reports onRequestFailed, and so does a transport failure.
 */
package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutDataBean;

import app.analytics.ThreadLock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LUT query response listener.
 */
public final class LutQueryListener implements Callback {

    public final LutCallback callback;

    public LutQueryListener(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A missing body reports failure only when response.errorBody() is non-null; otherwise no callback
        // is called.
        LutDataBean lutDataBean = response.body() != null ? (LutDataBean) response.body() : null;
        if (lutDataBean != null) {
            if (lutDataBean.getHeader() != null && lutDataBean.getHeader().getResponseCode() == 200) {
                // The bean is not handed on, so the callback learns only that the request
                // succeeded.
                callback.onLutFetched();
            } else {
                if (lutDataBean.getHeader() != null) lutDataBean.getHeader().getMessages();
                // Reached when the header is missing as well as when the code is not 200.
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
        // The Throwable is dropped, so this failure looks the same to the callback as a rejected
        // response.
        callback.onRequestFailed();
    }
}
