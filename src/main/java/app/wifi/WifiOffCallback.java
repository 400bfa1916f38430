package app.wifi;

import app.solvirix.ui.DisconnectCleanup;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import app.camera.ResponseEnvelope;

/**
 * The answer to a camera screen's Wi-Fi off request: on success the disconnect cleanup runs; either
 * way the screen then shows the camera's connection state again, as when the request could not be
 * built.
 */
public final class WifiOffCallback implements SingleObserver<ResponseEnvelope> {
    public final WifiOffSender sender;
    public final DisconnectCleanup callback;

    public WifiOffCallback(WifiOffSender sender, DisconnectCleanup callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ResponseEnvelope body) {
        callback.onAction();
        callback.owner.refreshConnectionState();
    }

    @Override
    public void onError(Throwable e) {
        callback.owner.refreshConnectionState();
    }
}
