/*
 * An RxJava Observer for the auto-transfer request. onNext parses the response body and marks it
 * successful when it has data and a header with response code 200. onComplete passes the parsed
 * response to the fragment's handler, and onError passes a new, empty bean instead.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.AutoTransferResponseBean;

import app.analytics.AppUtilManager;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;
import io.reactivex.rxjava3.core.Observer;

public final class ResponseCallback implements Observer {
    public final BaseCameraFragment owner;
    public final String key;
    public AutoTransferResponseBean response;

    public ResponseCallback(BaseCameraFragment o, String k) {
        owner = o;
        key = k;
    }

    @Override public void onError(Throwable e) {
        AutoTransferResponseBean r = new AutoTransferResponseBean();
        // On error the handler gets a fresh bean that was never marked successful, rather than
        // whatever response had already been parsed.
        BaseCameraFragment.handleAutoTransferResponse(owner, key, r);
    }

    @Override public void onNext(Object o) {
        ResponseBody responseBody = (ResponseBody) o;
        response = AppUtilManager.parseAutoTransferResponse(responseBody);
        // Any other code, or a missing data or header, leaves resultSuccess at the bean's default.
        if (response.getData() != null && response.getHeader() != null && 200 == response.getHeader().getResponseCode()) {
            response.setResultSuccess(true);
            response.setData(response.getData());
            response.setHeader(response.getHeader());
        }
    }

    @Override public void onSubscribe(Disposable d) {
    }

    @Override public void onComplete() {
        // If the stream completes without an onNext, response is still null and null is passed on.
        BaseCameraFragment.handleAutoTransferResponse(owner, key, response);
    }
}
