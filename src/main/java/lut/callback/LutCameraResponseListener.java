/*
 * Handles a Retrofit response for a camera LUT request. Only a body whose header has response code
 * 200 is passed to onCameraLut, together with the request id given at construction. A missing
 * body, a missing header, any other code or a transport failure each end in onRequestFailed.
 */
package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;

import app.analytics.ThreadLock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LUT camera response listener.
 */
public final class LutCameraResponseListener implements Callback {

    public final LutCallback callback;
    public final int requestID;

    public LutCameraResponseListener(LutRepository repository, LutCallback callback, int requestID) {
        this.callback = callback;
        this.requestID = requestID;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A null body counts as failure, whatever response.errorBody() holds.
        LutCameraBean lutCameraBean = response.body() != null ? (LutCameraBean) response.body() : null;
        if (lutCameraBean != null) {
            // The header is null-checked first. A missing header falls through to the failure
            // branch rather than throwing.
            if (lutCameraBean.getHeader() != null && lutCameraBean.getHeader().getResponseCode() == 200) {
                callback.onCameraLut(requestID, lutCameraBean);
            } else {
                // Both branches call onRequestFailed, so the header message does not change what
                // the callback receives.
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
    public final void onFailure(Call call, Throwable t) {
        t.getMessage();
        synchronized (ThreadLock.class) {
            // NO-OP
        }
        t.getMessage();
        // Transport failures give the callback no detail: the Throwable is not forwarded.
        callback.onRequestFailed();
    }
}
