/*
 * Receives the result of an auth request as an RxJava observer and reports it to one
 * BaseCameraFragment. onNext copies a usable response into a private bean. onComplete reads that
 * bean to decide whether to store the new auth token and pass a bearer header to handleBroadcast,
 * or to pass null. onError reports null without looking at the bean. RxJava ends a stream with
 * either onComplete or onError, so handleBroadcast runs once per subscription.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import app.analytics.AppUtilManager;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;

public final class AuthCallback2 implements Observer<AuthResponseBean> {
    public final BaseCameraFragment owner;
    public final String token;
    public final AuthResponseBean bean;

    public AuthCallback2(BaseCameraFragment owner, String token) {
        this.owner = owner;
        this.token = token;
        this.bean = new AuthResponseBean();
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(AuthResponseBean bean) {
        // A response missing its data or its header leaves the private bean as it was.
        if (bean.getData() != null && bean.getHeader() != null) {
            // Success needs response code 200 and a non-empty auth token; code 200 with an empty
            // token counts as failure.
            boolean success = 200 == bean.getHeader().getResponseCode();
            success = success && !TextUtils.isEmpty(bean.getData().getAuthToken());

            this.bean.setResultSuccess(success);
            this.bean.setData(bean.getData());
            this.bean.setHeader(bean.getHeader());
        }
    }

    @Override
    public final void onError(Throwable e) {
        this.owner.handleBroadcast(this.token, null);
    }

    @Override
    public final void onComplete() {
        boolean need = this.bean.isResultSuccess();
        String token = this.token;
        BaseCameraFragment self = this.owner;

        if (need) {
            String authToken = this.bean.getData().getAuthToken();
            LlcApplication.getContext().setAuthToken(authToken);
            self.handleBroadcast(token, AppUtilManager.wrapBearerHeader(authToken));
        } else {
            self.handleBroadcast(token, null);
        }
    }
}
