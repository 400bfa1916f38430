/*
 * Observer for an auth request: onNext checks each response and copies it into the held
 * AuthResponseBean, then onComplete reads that bean and dispatches a result under the stored key.
 * A response counts as a success only when data and header are both present, the header code is
 * 200 and the token is non-empty. On success the raw token is saved on the application context and
 * the wrapped bearer header is dispatched; otherwise null is dispatched. onError bypasses
 * dispatchBroadcastAction and hands null straight to the activity's handleBroadcastAction.
 */
package app.listeners;

import android.text.TextUtils;

import app.analytics.AppUtilManager;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;

public final class AuthCallback
 implements Observer {

    public final TransferBaseActivity callback;
    public final String key;
    /**
     * Filled by onNext and read by onComplete, so a token is only dispatched if a valid response
     * arrived before completion.
     */
    public final AuthResponseBean response;

    public AuthCallback(TransferBaseActivity activity, String key) {
        this.callback = activity;
        this.key = key;
        this.response = new AuthResponseBean();
    }

    @Override
    public void onComplete() {
        AuthResponseBean body = response;
        boolean success = body.isResultSuccess();
        String bearerToken = null;
        String key = this.key;
        TransferBaseActivity callback = this.callback;
        if (success) {
            bearerToken = body.getData().getAuthToken();

            // The unwrapped token is what gets stored; only the dispatched value is wrapped as a
            // bearer header.
            LlcApplication.getContext().setAuthToken(bearerToken);
            bearerToken = AppUtilManager.wrapBearerHeader(bearerToken);
        }
        TransferBaseActivity.dispatchBroadcastAction(callback, key, bearerToken);
    }

    @Override
    public void onError(Throwable t) {
        callback.handleBroadcastAction(key, null);
    }

    @Override
    public void onNext(Object o) {
        AuthResponseBean authResponseBean = (AuthResponseBean)o;
        // A response missing data or header leaves the held bean as it was, so an earlier valid
        // response still decides the outcome.
        if (authResponseBean.getData() != null && authResponseBean.getHeader() != null) {
            boolean isResultSuccess = 200 == authResponseBean.getHeader().getResponseCode();
            if (isResultSuccess) {
                String authToken = authResponseBean.getData().getAuthToken();
                isResultSuccess = !TextUtils.isEmpty(authToken);
            }
            response.setResultSuccess(isResultSuccess);
            response.setData(authResponseBean.getData());
            response.setHeader(authResponseBean.getHeader());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
