/*
 * Passes the Integer result of an RxJava Single to RawSaveProgressFragment.observeHeifSaveFormat,
 * along with the LifecycleOwner given at construction. Errors are reported as code 2, the same
 * code a zero result is mapped to, so the fragment gets exactly one call per outcome.
 */
package app.solvirix.ui;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

public final class LiveDataSingleObserver implements SingleObserver {
    public final RawSaveProgressFragment fragment;
    public final androidx.lifecycle.LifecycleOwner liveData;

    public LiveDataSingleObserver(RawSaveProgressFragment fragment, androidx.lifecycle.LifecycleOwner liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onError(Throwable th) {
        androidx.lifecycle.LifecycleOwner liveData = this.liveData;
        RawSaveProgressFragment.observeHeifSaveFormat(fragment, liveData, 2);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        Integer num = (Integer) obj;
        // A result of 0 is handled like a failure (2)
        int i = num.intValue() == 0 ? 2 : num.intValue();
        RawSaveProgressFragment.observeHeifSaveFormat(fragment, liveData, i);
    }
}
