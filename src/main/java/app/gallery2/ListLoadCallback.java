/*
 * Passes a loaded list of edits to the gallery fragment's pasteEditInfo. A failed load is passed
 * on as an empty ArrayList, so pasteEditInfo is called on either outcome and never sees the error.
 */
package app.gallery2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class ListLoadCallback implements SingleObserver {
    public final GalleryCallback fragment;

    public ListLoadCallback(FileCheckBatch batch, GalleryCallback fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable th) {
        ((GalleryFragment) this.fragment).pasteEditInfo(new ArrayList());
    }

    @Override
    public final void onSuccess(Object obj) {
        ((GalleryFragment) this.fragment).pasteEditInfo((List) obj);
    }
}
