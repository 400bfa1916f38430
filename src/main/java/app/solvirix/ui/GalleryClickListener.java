/*
 * Handles the two buttons of GalleryActionDialogFragment. Kind 0 only dismisses. Other kinds need
 * arguments to be set. They build a Single that runs the gallery-info delete for the item's start
 * and end keys on the IO scheduler and chains EditIdFunction keyed by the end time. A
 * ClearEditObserver bound to the gallery fragment subscribes to it, and the subscription is
 * disposed on ON_DESTROY. The dialog is dismissed at once, without waiting for the result.
 */
package app.solvirix.ui;

import android.view.View;
import scope.ScopedSubscriber;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import app.editinfo.GalleryInfoDao;
import app.editinfo.GalleryInfoDeleteByKeyAndEditCallable;
import app.gallery2.EditIdFunction;
import app.gallery2.ClearEditObserver;
import app.gallery2.FileCheckBatch;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import io.reactivex.rxjava3.core.Single;

public final class GalleryClickListener implements View.OnClickListener {
    public final int kind;
    public final GalleryActionDialogFragment dialog;

    public GalleryClickListener(GalleryActionDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                GalleryActionDialogFragment dialog = this.dialog;
                dialog.dismissNow();
                return;
            }
            default: {
                GalleryActionDialogFragment dialog = this.dialog;
                GalleryItemRef arguments = dialog.arguments;
                // With null arguments nothing runs and the dialog stays open.
                if (arguments != null) {
                    GalleryFragment galleryFragment = arguments.galleryFragment;
                    FileCheckBatch fileCheckBatch = galleryFragment.presenter;
                    // getClass() here and on the DAO below only dereferences the object, so a null
                    // presenter or DAO throws NullPointerException before any work starts.
                    fileCheckBatch.getClass();

                    GalleryInfoDao galleryInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).galleryInfoDao();

                    galleryInfoDao.getClass();

                    long startTime = arguments.startTime;
                    long endTime = arguments.endTime;

                    GalleryInfoDeleteByKeyAndEditCallable sp_gallery_storage_info_del_by_key_and_isEdit = new GalleryInfoDeleteByKeyAndEditCallable(galleryInfoDao, startTime, endTime);

                    Single callableSingle = Single.fromCallable(sp_gallery_storage_info_del_by_key_and_isEdit);

                    EditIdFunction editIdFunction = new EditIdFunction(endTime, 0);

                    // subscribeOn moves the delete callable onto the IO scheduler; this chain adds
                    // no observeOn.
                    Single single = callableSingle.flatMap(editIdFunction).subscribeOn(Schedulers.io());

                    Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                    // Tying disposal to the gallery fragment's ON_DESTROY drops the subscription
                    // if the fragment is destroyed first, so ClearEditObserver is not called on a
                    // destroyed fragment.
                    AutoDisposeConverter scope = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(galleryFragment.getLifecycle(), event));

                    new ScopedSubscriber(scope, single).subscribe(new ClearEditObserver(fileCheckBatch, endTime, galleryFragment, startTime));

                    dialog.dismissNow();
                }
            }
        }
    }
}
