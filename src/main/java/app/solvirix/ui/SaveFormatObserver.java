/*
 * Receives a stored save format and forwards it, with the lifecycle owner, to
 * FolderTransferFragment.subscribeHeifFormat. A value of 0 becomes 2, other values pass unchanged,
 * and a failed read also sends 2, so 2 is the fallback both for an unset value and for an error.
 * For example, 0 sends 2 and 3 sends 3.
 */
package app.solvirix.ui;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SaveFormatObserver implements SingleObserver {

    public final FolderTransferFragment presenter;
    public final LifecycleOwner owner;

    public SaveFormatObserver(FolderTransferFragment folderTransferFragment, LifecycleOwner heifSaveFormat) {
        this.presenter = folderTransferFragment;
        this.owner = heifSaveFormat;
    }

    /**
     * No disposable is kept, so this observer never cancels its own subscription.
     */
    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onSuccess(Object t) {
        int saveFormat = ((Integer) t).intValue();
        if (saveFormat == 0) {
            saveFormat = 2;
        }
        FolderTransferFragment.subscribeHeifFormat(presenter, owner, saveFormat);
    }

    @Override
    public final void onError(Throwable e) {
        FolderTransferFragment.subscribeHeifFormat(presenter, owner, 2);
    }
}
