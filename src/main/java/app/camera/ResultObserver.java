/*
 * Forwards the outcome of an RxJava Single to CameraCallback.onResult once per terminal event: the
 * emitted value cast to Integer on success, and 0 on error. onSubscribe stores the Disposable so
 * the terminal handlers can check it before reporting.
 */
package app.camera;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

/**
 * Observer that bridges an Integer result to a CameraCallback.
 */
public final class ResultObserver implements SingleObserver {

    public Disposable disposable;
    public final CameraCallback callback;

    /**
     * @param callback the callback to notify with the result
     */
    public ResultObserver(StatusRequester handler, CameraCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        if (this.disposable != null && this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.callback.onResult(0);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-Integer emission throws ClassCastException here, before the callback is reached.
        Integer num = (Integer) result;
        if (this.disposable != null && this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.callback.onResult(num);
    }

}
