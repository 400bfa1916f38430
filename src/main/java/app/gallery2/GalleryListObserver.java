/*
 * Passes the list produced by a single-value job to the fragment's onGalleryItemsLoaded. On error
 * an empty ArrayList is passed instead, so the fragment is called once whichever way the job ends.
 */
package app.gallery2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class GalleryListObserver implements SingleObserver {
    public final GalleryCallback fragment;

    public GalleryListObserver(final FileCheckBatch value, final GalleryCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable th) {
        GalleryFragment instance = (GalleryFragment) this.fragment;
        // A new empty list, so the error path still hands the fragment a list it can iterate.
        List result = new ArrayList();
        instance.onGalleryItemsLoaded(result);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(Object obj) {
        GalleryFragment instance2 = (GalleryFragment) this.fragment;
        List list2 = (List) obj;
        instance2.onGalleryItemsLoaded(list2);
    }
}
