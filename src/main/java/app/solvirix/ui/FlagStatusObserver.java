/*
 * Receives an Integer from an RxJava Single and forwards it, with the stored index and flag, to
 * RawTransferFragment.observeAddRawToGallery. A failure is forwarded as 6, the same code a result
 * of 0 is turned into.
 */
package app.solvirix.ui;

public final class FlagStatusObserver implements io.reactivex.rxjava3.core.SingleObserver {

    public final boolean flag;
    public final int index;
    public final RawTransferFragment owner;

    public FlagStatusObserver(RawTransferFragment rawTransferFragment, int index, boolean flag) {
        this.owner = rawTransferFragment;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public final void onError(Throwable th) {
        RawTransferFragment.observeAddRawToGallery(this.owner, this.index, 6, this.flag);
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
        RawTransferFragment.observeAddRawToGallery(this.owner, this.index, num, this.flag);
    }
}
