/*
 * Completes a two-part load by pairing the list given at construction with the list a single-value
 * job produces, and both go to the fragment's loadMediaAndEdits. An error substitutes an empty
 * second list, so the fragment still receives the first one.
 */
package app.gallery2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ItemListObserver implements SingleObserver {
    public final GalleryCallback fragment;
    /**
     * Passed unchanged as the first argument in both outcomes.
     */
    public final List list;

    public ItemListObserver(final FileCheckBatch value, final GalleryCallback fragment, final List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void onError(Throwable th) {
        GalleryFragment instance = (GalleryFragment) this.fragment;
        List list = this.list;
        List result = new ArrayList();
        instance.loadMediaAndEdits(list, result);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        GalleryFragment instance2 = (GalleryFragment) this.fragment;
        List list = this.list;
        List list2 = (List) obj;
        instance2.loadMediaAndEdits(list, list2);
    }
}
