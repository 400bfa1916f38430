/*
 * Passes the result of a single-value Rx source to FolderTransferFragment.subscribeRawToGallery,
 * along with the fragment, lifecycle owner and index it was built with. A success passes its
 * Integer result; an error passes 6.
 */
package app.solvirix.ui;

public final class StatusSingleObserver implements io.reactivex.rxjava3.core.SingleObserver {
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final int index;
    public final FolderTransferFragment owner;

    public StatusSingleObserver(FolderTransferFragment folderTransferFragment, androidx.lifecycle.LifecycleOwner lifecycleOwner, int i) {
        this.owner = folderTransferFragment;
        this.lifecycleOwner = lifecycleOwner;
        this.index = i;
    }

    @Override
    public final void onError(Throwable th) {
        // The throwable itself is dropped; only the code 6 reaches the fragment.
        FolderTransferFragment.subscribeRawToGallery(this.owner, this.lifecycleOwner, this.index, 6);
    }

    @Override
    public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object result) {
        // 结果为 0 时按 6 处理
        if (((Integer) result).intValue() == 0) {
            result = 6;
        }
        // The result must be an Integer, or the cast throws. For example, 0 becomes 6 and 3 passes
        // as 3.
        FolderTransferFragment.subscribeRawToGallery(this.owner, this.lifecycleOwner, this.index, ((Integer) result).intValue());
    }
}
