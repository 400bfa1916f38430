/*
 * Delivers a single-value job's list result to the fragment's sendFileKeyIdsMessage, along with
 * the index and list captured at construction. On error the same index and list are sent with an
 * empty third list, so the fragment is messaged whichever way the job ends.
 */
package app.gallery2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ItemUpdateObserver implements SingleObserver {
    public final GalleryCallback fragment;
    public final int index;
    public final List list;

    public ItemUpdateObserver(FileCheckBatch host, GalleryCallback fragment, int index, List list) {
        this.fragment = fragment;
        this.index = index;
        this.list = list;
    }

    @Override
    public final void onError(Throwable th) {
        GalleryFragment fragment = (GalleryFragment) this.fragment;
        int i2 = this.index;
        List list2 = this.list;
        // A fresh empty list stands in for the missing result, e.g. index 4 sends (4, list, []).
        List list3 = new ArrayList();
        fragment.sendFileKeyIdsMessage(i2, list2, list3);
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
        fragment.sendFileKeyIdsMessage(i2, list2, list3);
    }
}
