/*
 * Handles the Retrofit response for posting a LUT, and calls exactly one callback on every path. A
 * 200 header code reports onPostCompleted with the parsed bean. On any other outcome, the transfer
 * type of the captured post bean decides the report. Type 0 still reports onPostCompleted, with a
 * null bean, while any other type reports onRequestFailed.
 */
package lut.callback;

import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.bean.LutDataBean;

import app.analytics.ThreadLock;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LUT post response listener.
 */
public final class LutPostResponseListener implements Callback {

    public final LutCallback callback;
    public final LutCameraPostBean postBean;

    public LutPostResponseListener(LutRepository repository, LutCallback callback, LutCameraPostBean listeners) {
        this.callback = callback;
        this.postBean = listeners;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LutDataBean lutDataBean = null != response.body() ? (LutDataBean) response.body() : null;
        if (null != lutDataBean) {
            if (null != lutDataBean.getHeader() && lutDataBean.getHeader().getResponseCode() == 200) {
                // Success is reported the same way whatever the transfer type.
                callback.onPostCompleted(postBean, lutDataBean);
            } else {
                // For example, a header code of 500 with transfer type 0 calls
                // onPostCompleted(postBean, null). The same code with transfer type 1 calls
                // onRequestFailed.
                if (0 == postBean.getTransferType()) {
                    callback.onPostCompleted(postBean, null);
                } else {
                    if (null != lutDataBean.getHeader()) {
                        lutDataBean.getHeader().getMessages();
                    }
                    callback.onRequestFailed();
                }
            }
        } else if (0 == postBean.getTransferType()) {
            // A missing body with transfer type 0 counts as completion even when there is an error
            // body.
            callback.onPostCompleted(postBean, null);
        } else if (null != response.errorBody()) {
            // Both remaining branches call onRequestFailed, so whether an error body exists does
            // not matter here.
            callback.onRequestFailed();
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
        // Transport failures follow the same transfer-type rule as unsuccessful responses.
        if (0 == postBean.getTransferType()) {
            callback.onPostCompleted(postBean, null);
        } else {
            t.getMessage();
            callback.onRequestFailed();
        }
    }
}
