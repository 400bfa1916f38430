package lut.callback;

import app.analytics.ThreadLock;

import T5.n_2;

import U5.b_2;
import U6.G0_2;
import U6.k0_2;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.bean.LutDataBean;

import java.io.IOException;

/**
 * Reads a response body: JSON is read as LUT data, anything else is passed on as bytes.
 */
public final class JsonResponseHandler implements n_2 {

    public final LutCallback callback;

    public JsonResponseHandler(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void c(b_2 d) {
        // NO-OP
    }

    @Override
    public final void b(Object o) {
        G0_2 responseBody = (G0_2) o;
        k0_2 mediaType = responseBody.f();
        // A missing media type gives "", which never matches, so the body goes down the byte path.
        String type = null != mediaType ? mediaType.a : "";
        String json = "application/json";
        // The type string is compared exactly. Any other type is passed on as raw bytes.
        if (type.equals(json)) {
            try {
                String jsonString = responseBody.t();
                Gson gson = new Gson();
                LutDataBean lutDataBean = (LutDataBean) gson.b(LutDataBean.class, jsonString);
                // A JSON body reports failure only when its header carries messages. Otherwise
                // nothing is reported, even on success.
                if (null != lutDataBean.getHeader() && null != lutDataBean.getHeader().getMessages()) {
                    lutDataBean.getHeader().getMessages();
                    callback.onRequestFailed();
                }
            } catch (IOException e) {
                // Read failures are rethrown unchecked instead of going to onError.
                throw new RuntimeException(e);
            }
        } else {
            try {
                byte[] byteBuffer = responseBody.a();
                long contentLength = responseBody.b();
                callback.onBytes(byteBuffer, contentLength);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final void a(Throwable e) {
        e.getMessage();
        synchronized (ThreadLock.class) {
            // NO-OP
        }
        // onError is only called for errors passed to a(), not for read failures in b().
        callback.onError(e);
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }
}
