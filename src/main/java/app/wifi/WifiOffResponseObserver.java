/*
 * Consumes responses to the wifi-off command. A 200 response runs its data's process step, and a
 * 401 clears the stored auth token. Any other code, or a response missing data or header, is
 * dropped. Both error and completion hand control back to the activity through onWifiOffFinished.
 */
package app.wifi;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import app.camera.ResponseEnvelope;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import java.net.HttpURLConnection;

public final class WifiOffResponseObserver implements Observer {

    public Disposable mDisposable;
    public final MainView mMainActivity;

    public WifiOffResponseObserver(WifiOffSender sender, MainView mainActivity) {

        mMainActivity = mainActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so the terminal callbacks can check the subscription.
        mDisposable = d;
    }

    @Override
    public void onNext(Object o) {
        ResponseEnvelope result = (ResponseEnvelope) o;

        // Both parts must be present, because the header supplies the code and the data supplies
        // the process step.
        if (result.getData() != null && result.getHeader() != null) {

            if (HttpURLConnection.HTTP_OK == result.getHeader().getResponseCode()) {

                result.getData().process();

            } else if (HttpURLConnection.HTTP_UNAUTHORIZED == result.getHeader().getResponseCode()) {

                LlcApplication.getContext().setAuthToken("");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        ((MainActivity) mMainActivity).onWifiOffFinished();
    }

    @Override
    public void onComplete() {

        if (mDisposable != null && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        ((MainActivity) mMainActivity).onWifiOffFinished();
    }
}
