/*
 * Receives an Integer from an RxJava Single and forwards it, with the stored lifecycle owner and
 * index, to RawSaveProgressFragment.observeAddRawToGallery. A failure is forwarded as 6, the same
 * code a result of 0 becomes.
 */
package app.solvirix.ui;

public final class StatusUpdateObserver implements io.reactivex.rxjava3.core.SingleObserver {

    public final int index;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final RawSaveProgressFragment owner;

    public StatusUpdateObserver(RawSaveProgressFragment rawSaveProgressFragment, androidx.lifecycle.LifecycleOwner lifecycleOwner, int index) {
        this.owner = rawSaveProgressFragment;
        this.lifecycleOwner = lifecycleOwner;
        this.index = index;
    }

    @Override
    public final void onError(Throwable th) {
        RawSaveProgressFragment.observeAddRawToGallery(this.owner, this.lifecycleOwner, this.index, 6);
    }

    /**
     * onSubscribe keeps no Disposable, so this observer cannot cancel the Single itself.
     */
    @Override
    public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value must be a non-null Integer, or the cast or the unboxing throws.
        Integer num = (Integer) obj;
        // a status of 0 is reported as 6
        if (num.intValue() == 0) {
            num = 6;
        }
        RawSaveProgressFragment.observeAddRawToGallery(this.owner, this.lifecycleOwner, this.index, num);
    }
}
