/*
 * Turns a single asynchronous Integer result into one onCount call. Errors are reported as 0. The
 * subscription handle is kept so that both the success path and the error path can check it before
 * reporting.
 */
package lut.callback;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

public final class IntCallbackObserver implements SingleObserver {

    public Disposable disposable;
    public final LutCallback callback;

    public IntCallbackObserver(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Stored so that onSuccess and onError can check it. It stays null until subscription
        // happens.
        disposable = d;
    }

    @Override
    public final void onSuccess(Object o) {
        Integer integer = (Integer) o;
        if (Objects.nonNull(disposable) && disposable.isDisposed()) {
            disposable.dispose();
        }
        // The Integer is unboxed for onCount(int), so a null result would throw
        // NullPointerException here.
        callback.onCount(integer);
    }

    @Override
    public final void onError(Throwable e) {
        if (Objects.nonNull(disposable) && disposable.isDisposed()) {
            disposable.dispose();
        }
        // An error is reported as 0, the same value as an empty count.
        callback.onCount(0);
    }
}
