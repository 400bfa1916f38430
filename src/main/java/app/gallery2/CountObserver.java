/*
 * Forwards the integer produced by a single-value job to the fragment as its badge count, and sets
 * the badge to 0 on error. The disposable handed over in onSubscribe is stored so that both
 * terminal callbacks can look at its disposed state before updating the fragment.
 */
package app.gallery2;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CountObserver implements SingleObserver {
    public Disposable disposable;
    public final GalleryCallback fragment;

    public CountObserver(FileCheckBatch host, GalleryCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.disposable != null && this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        GalleryFragment frag = (GalleryFragment) this.fragment;
        frag.setBadgeCount(0);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Stored here because this is the only place the subscription's disposable arrives; both
        // onError and onSuccess read this field.
        this.disposable = disposable;
    }

    @Override
    public final void onSuccess(Object value) {
        Integer count = (Integer) value;
        if (this.disposable != null && this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        GalleryFragment frag = (GalleryFragment) this.fragment;
        frag.setBadgeCount(count);
    }
}
