/*
 * Records the outcome of an authentication request in one response bean and then moves the camera
 * Wi-Fi connection screen forward. onNext copies the received header and data into the shared
 * response field, sets the success flag, and stores the token application-wide on success. onError
 * instead copies the header parsed from the error and ends the connection attempt through
 * finishConnection. onComplete calls the fragment's connected handler. Both paths reach the same
 * fragment through owner.fragmentHolder.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import app.network.ApiClientFactory;
import io.reactivex.rxjava3.core.Observer;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;
import com.zennolor.jp.lumixlab.bean.ResponseErrorBodyBean;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

public final class AuthCallback implements Observer {
    public final AuthObserver owner;
    /**
     * Created empty in the constructor and filled in place by onNext or onError, so its setters
     * never act on null.
     */
    public final AuthResponseBean response;

    public AuthCallback(AuthObserver owner) {
        super();
        this.owner = owner;
        this.response = new AuthResponseBean();
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        synchronized (ThreadLock.class) {
        }
        ResponseErrorBodyBean errorBody = ApiClientFactory.parseError(e);
        // The error header is copied only when the parsed body's result-success flag is set;
        // otherwise the response keeps whatever header it already had.
        if (errorBody.isResultSuccess()) {
            AuthResponseBean.HeaderBean header = new AuthResponseBean.HeaderBean();
            header.setResponseCode(errorBody.getHeader().getResponseCode());
            header.setMessages(errorBody.getHeader().getMessages());
            this.response.setHeader(header);
        }
        this.owner.fragmentHolder.fragment.finishConnection();
    }

    @Override
    public final void onNext(Object o) {
        AuthResponseBean authResponse = (AuthResponseBean) o;
        // The response is updated only when both data and header are present. Example: code 200
        // with an empty token gives success false, but data and header are still copied and no
        // token is stored.
        if (authResponse.getData() != null && authResponse.getHeader() != null) {
            boolean success = 200 == authResponse.getHeader().getResponseCode() && !TextUtils.isEmpty(authResponse.getData().getAuthToken());
            this.response.setResultSuccess(success);
            AuthResponseBean result = this.response;
            result.setData(authResponse.getData());
            result = this.response;
            result.setHeader(authResponse.getHeader());
            if (this.response.isResultSuccess()) {
                LlcApplication.getContext().setAuthToken(authResponse.getData().getAuthToken());
            }
        }

    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        CameraWifiConnectFragment.handleWifiConnected(this.owner.fragmentHolder.fragment);
    }
}
