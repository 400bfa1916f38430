/*
 * Handles a Retrofit response for a LUT name request. A body whose header has response code 200
 * reports onLutNamed with the request id and name captured at construction. A non-200 code, a
 * missing header or an error body reports onRequestFailed, and so does a transport failure.
 */
package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutDataBean;

import app.analytics.ThreadLock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LUT name response listener.
 */
public final class LutNameResponseListener implements Callback {

    public final LutCallback callback;
    public final String lutName;
    public final int requestID;

    public LutNameResponseListener(LutRepository repository, LutCallback callback, String name, int requestID) {
        this.callback = callback;
        this.lutName = name;
        this.requestID = requestID;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A missing body reports failure only when response.errorBody() is non-null; otherwise the
        // callback hears nothing for this request.
        LutDataBean lutDataBean = response.body() != null ? (LutDataBean) response.body() : null;
        if (lutDataBean != null) {
            if (lutDataBean.getHeader() != null && lutDataBean.getHeader().getResponseCode() == 200) {
                // The name comes from the constructor argument, not from the response, so it
                // reports what was requested.
                callback.onLutNamed(requestID, lutName);
            } else {
                if (lutDataBean.getHeader() != null) lutDataBean.getHeader().getMessages();
                // Reached for a missing header as well as for any code other than 200.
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
        // The Throwable and the name are both dropped. The callback gets only onRequestFailed.
        callback.onRequestFailed();
    }
}
