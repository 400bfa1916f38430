/*
 * Forwards the Boolean outcome of an RxJava Single to RawTransferFragment.observeHeifSaveFormat,
 * together with the int fixed at construction. A failure is passed on as false, so the fragment
 * gets one call per outcome, whether the Single succeeds or fails.
 */
package app.solvirix.ui;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

public final class BooleanResultObserver implements SingleObserver {
    public final RawTransferFragment fragment;
    public final int value;

    public BooleanResultObserver(RawTransferFragment fragment, int value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void onError(Throwable th) {
        int value = this.value;
        RawTransferFragment.observeHeifSaveFormat(fragment, value, false);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean booleanValue = (Boolean) obj;
        RawTransferFragment.observeHeifSaveFormat(fragment, value, booleanValue);
    }
}
