/*
 * Delivers a single-value job's list result to the fragment's sendEditIdsMessage, together with
 * the index and list captured at construction. On error the same index and list are sent with an
 * empty result list, so the message goes out for every outcome.
 */
package app.gallery2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ItemRefreshObserver implements SingleObserver {
    public final GalleryCallback fragment;
    public final int index;
    public final List list;

    public ItemRefreshObserver(FileCheckBatch fileCheckBatch, GalleryCallback fragment,
                               int index, List list) {
        this.fragment = fragment;
        this.index = index;
        this.list = list;
    }

    @Override
    public final void onError(Throwable th) {
        GalleryFragment fragment = (GalleryFragment) this.fragment;
        int i2 = this.index;
        List list2 = this.list;
        List result = new ArrayList();
        // The empty third argument marks the error case; e.g. index 2 sends (2, list, []).
        fragment.sendEditIdsMessage(i2, list2, result);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        GalleryFragment fragment = (GalleryFragment) this.fragment;
        int i2 = this.index;
        List list2 = this.list;
        List list3 = (List) obj;
        fragment.sendEditIdsMessage(i2, list2, list3);
    }
}
