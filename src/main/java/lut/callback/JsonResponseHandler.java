/*
 * Handles each emitted OkHttp ResponseBody by its media type. For JSON, the text is parsed with
 * Gson into LutDataBean, and onRequestFailed is called only when the header carries messages. For
 * any other type, all bytes and the declared length go to onBytes. Stream errors go to onError.
 * Read failures inside onNext are rethrown unchecked.
 */
package lut.callback;

import app.analytics.ThreadLock;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.bean.LutDataBean;

import java.io.IOException;

/**
 * Reads a response body: JSON is read as LUT data, anything else is passed on as bytes.
 */
public final class JsonResponseHandler implements Observer {

    public final LutCallback callback;

    public JsonResponseHandler(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        ResponseBody responseBody = (ResponseBody) o;
        MediaType mediaType = responseBody.contentType();
        // A body with no content type gives "", so it goes down the raw-bytes branch. For example,
        // "application/json; charset=utf-8" becomes "application/json" and is parsed.
        String type = null != mediaType ? mediaType.type() + "/" + mediaType.subtype() : "";
        String json = "application/json";
        // The type and subtype are compared exactly, ignoring parameters. Any other type is passed on as raw bytes.
        if (type.equals(json)) {
            try {
                // string() reads the whole body, so the body cannot be read again afterwards.
                String jsonString = responseBody.string();
                Gson gson = new Gson();
                LutDataBean lutDataBean = (LutDataBean) gson.fromJson(jsonString, LutDataBean.class);
                // A parsed response without header messages produces no callback at all.
                if (null != lutDataBean.getHeader() && null != lutDataBean.getHeader().getMessages()) {
                    lutDataBean.getHeader().getMessages();
                    callback.onRequestFailed();
                }
            } catch (IOException e) {
                // The IOException is wrapped unchecked, so it propagates out of onNext rather than
                // reaching callback.onError.
                throw new RuntimeException(e);
            }
        } else {
            try {
                byte[] byteBuffer = responseBody.bytes();
                // Read after bytes(). OkHttp reports -1 here when the length is unknown, so size
                // need not match bytes.length.
                long contentLength = responseBody.contentLength();
                callback.onBytes(byteBuffer, contentLength);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        synchronized (ThreadLock.class) {
            // NO-OP
        }
        // Only stream-level errors arrive here. Parse or read failures do not.
        callback.onError(e);
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }
}
