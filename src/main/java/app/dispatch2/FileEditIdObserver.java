/*
 * Second step of the save chain. It takes the row id returned by the edit-info insert and stores
 * it on the gallery item as its file edit id. It then inserts that item on the IO scheduler, bound
 * to ON_DESTROY of the lifecycle owner, and FileKeyIdObserver receives the outcome. An error or a
 * negative id ends the chain early by reporting a null entity through the ThumbnailLoadCallback.
 */
package app.dispatch2;

import androidx.lifecycle.Lifecycle;
import scope.ScopedSubscriber;

import callback.ImageResultCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.service.LlcService;

import app.editinfo.GalleryInfoDao;
import app.editinfo.GalleryInfoInsertCallable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.SingleObserver;


import io.reactivex.rxjava3.schedulers.Schedulers;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.core.Single;

public final class FileEditIdObserver implements SingleObserver {

    public final LlcService service;
    /**
     * Always a ThumbnailLoadCallback in the ImageResultCallback role; onError and onSuccess cast
     * it to that type.
     */
    public final ImageResultCallback transferListener;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final GalleryInfoEntity galleryInfo;

    public FileEditIdObserver(LlcService service, androidx.lifecycle.LifecycleOwner lifecycleOwner, GalleryInfoEntity galleryInfoEntity, int fileIndex, ImageResultCallback transferListener) {
        this.service = service;
        this.lifecycleOwner = lifecycleOwner;
        this.galleryInfo = galleryInfoEntity;
        this.transferListener =
                transferListener;
    }

    /**
     * The handle is not kept; disposal comes from the lifecycle scope used by the subscribing
     * code.
     */
    @Override
    public final void onSubscribe(Disposable handle) {
    }

    /**
     * A failed edit-info insert is reported as a null entity, and ThumbnailLoadCallback still
     * sends "ok" with it.
     */
    @Override
    public final void onError(Throwable th) {
        ((ThumbnailLoadCallback) this.transferListener).notifyResult(null);
    }

    @Override
    public final void onSuccess(Object object) {
        Long l = (Long) object;
        LlcService llcService = LlcService.instance;
        LlcService llcService2 = this.service;
        long longValue = l;
        ImageResultCallback resultCallback = this.transferListener;
        // Ids of zero and above count as success; -1 or any lower value takes the null-result
        // branch.
        if (longValue > -1) {
            long longValue2 = l;
            GalleryInfoEntity galleryInfoEntity = this.galleryInfo;
            // Sets the id on the shared entity before the insert, so the stored gallery row
            // carries it. FileKeyIdObserver later reads it back to name the thumbnail.
            galleryInfoEntity.setFileEditId(longValue2);
            GalleryInfoDao galleryInfoDao =
                    AppDatabase.getInstance(LlcApplication.getContext())
                            .galleryInfoDao();
            GalleryInfoInsertCallable galleryInfoInsertCallable =
                    new GalleryInfoInsertCallable(
                            galleryInfoDao, galleryInfoEntity);
            // Unlike the edit-info insert, no observeOn is applied here, so the result is not
            // moved to the main thread.
            Single observable = Single.fromCallable(galleryInfoInsertCallable).subscribeOn(Schedulers.io());
            Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
            androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            AutoDisposeConverter binding = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, destroyEvent));
            ScopedSubscriber scopedSubscriber = new ScopedSubscriber(binding, observable);
            scopedSubscriber.subscribe(new FileKeyIdObserver(llcService2, galleryInfoEntity, resultCallback));
        } else {
            ((ThumbnailLoadCallback) resultCallback).notifyResult(null);
        }
    }
}
